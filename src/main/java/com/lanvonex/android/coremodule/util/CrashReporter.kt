/*
 * Forwards error, throwable and message reports to one CrashLogger set through setCrashLogger.
 * Until one is set, every report is dropped, and a later call replaces the earlier logger.
 */
package com.lanvonex.android.coremodule.util

object CrashReporter {

    private var crashLogger: CrashLogger? = null

    fun reportError(
        message: String,
        throwable: Throwable
    ) {
        crashLogger?.logError(message, throwable)
    }

    fun reportThrowable(throwable: Throwable) {
        crashLogger?.logThrowable(throwable)
    }

    fun reportMessage(message: String) {
        crashLogger?.logMessage(message)
    }

    fun setCrashLogger(crashLogger: CrashLogger) {
        this.crashLogger = crashLogger
    }
}
