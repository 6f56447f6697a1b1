/*
 * PIN input state holding the remaining and maximum attempts plus a watch intent.
 */
package app.pin

import com.lanvonex.core.model.watchintent.WatchIntent

class AttemptsWatchState(
    val attemptsLeft: Int,
    val maxAttempts: Int,
    watchIntent: WatchIntent,
) : PinInputState(watchIntent)
