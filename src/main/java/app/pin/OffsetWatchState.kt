/*
 * PIN input state holding an offset and a duration in milliseconds plus a watch intent.
 */
package app.pin

import com.lanvonex.core.model.watchintent.WatchIntent

class OffsetWatchState(
    val offsetMillis: Long,
    watchIntent: WatchIntent,
    val durationMillis: Long,
) : PinInputState(watchIntent)
