/*
 * PIN input state holding start and end times plus a watch intent.
 */
package app.pin

import com.lanvonex.core.model.watchintent.WatchIntent

class RangeWatchState(
    val startTime: Long,
    val endTime: Long,
    watchIntent: WatchIntent,
) : PinInputState(watchIntent)
