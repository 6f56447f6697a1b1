package com.lanvonex.android.coremodule.util

/**
 *  Allows us to log in any crash logger that we'd like.
 */
interface CrashLogger {
    fun logError(tag: String, throwable: Throwable)
    fun logThrowable(throwable: Throwable)
    fun logMessage(message: String) = log(message)
    fun log(message: String) {}
}
