/*
 * Logs each message at debug level, prefixed with the caller's class name and followed by the
 * current time in whole Unix seconds.
 */
package app.logging2

import java.util.Calendar

class TimestampLogger : Logger {
    override fun log(text: String, javaClassName: String) {
        with(Calendar.getInstance()) {
            logging.Logger.logDebug(TAG, "$javaClassName - $text - UTS: ${toUnixSeconds(this)}")
        }
    }

    /**
     * Integer division truncates, e.g. 1700000000999 ms gives 1700000000.
     */
    private fun toUnixSeconds(calendar: Calendar) = calendar.timeInMillis / 1000

    companion object {
        private const val TAG = "490fa951-7a9a-40e4-afb0-36ce42657603"
    }
}
