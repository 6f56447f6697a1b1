/*
 * Sealed root of the PIN input states, where the watch intent is optional and defaults to null.
 */
package app.pin

import com.lanvonex.core.model.watchintent.WatchIntent

sealed class PinInputState(val watchIntent: WatchIntent? = null)
