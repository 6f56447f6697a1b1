/*
 * A fixed range from 30,000 ms (30 seconds) to 60,000 ms (one minute).
 */
package app.data

import java.util.concurrent.TimeUnit

object PollingIntervals : TimeRange {

    override val start: Long
        get() = TimeUnit.SECONDS.toMillis(30L)

    override val end: Long
        get() = TimeUnit.MINUTES.toMillis(1L)
}
