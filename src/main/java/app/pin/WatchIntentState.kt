/*
 * PIN input state that carries only a required watch intent.
 */
package app.pin

import com.lanvonex.core.model.watchintent.WatchIntent

class WatchIntentState(watchIntent: WatchIntent) : PinInputState(watchIntent)
