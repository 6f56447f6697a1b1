/*
 * Appends any throwable's stack trace, then prints the text line by line through Log.println under
 * the OkHttp tag, cutting long lines into MAX_LOG_LENGTH pieces.
 */
package app.log

import android.util.Log

// Logs the message in chunks of at most MAX_LOG_LENGTH characters, breaking at line ends
internal object LongLogger {
    fun logChunked(priority: Int, message: String, e: Throwable?) {
        // Any priority other than WARN is logged as DEBUG.
        val logLevel = if (priority == Log.WARN) Log.WARN else Log.DEBUG
        val fullMessage = if (e != null) message + '\n' + Log.getStackTraceString(e) else message
        var i = 0
        val length = fullMessage.length
        while (i < length) {
            var newline = fullMessage.indexOf('\n', i)
            newline = if (newline != -1) newline else length
            do {
                val end = minOf(newline, i + MAX_LOG_LENGTH)
                Log.println(logLevel, TAG, fullMessage.substring(i, end))
                i = end
            } while (i < newline)
            // Skips the newline itself, so an empty line logs once as an empty string.
            i++
        }
    }

    private const val MAX_LOG_LENGTH = 4000
    private const val TAG = "OkHttp"
}
