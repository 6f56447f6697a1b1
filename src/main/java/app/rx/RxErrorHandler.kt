package app.rx

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.Logger

/**
 * Handles RxJava errors which were not able to be delivered. Errors caused by an
 * IllegalStateException are passed on to the current thread's uncaught exception handler.
 */
class RxErrorHandler {

    /**
     * Logs an error and forwards it to the uncaught exception handler when its cause
     * is an IllegalStateException.
     */
    private fun logRxError(e: Throwable) {
        val thread = Thread.currentThread()
        if (e.cause is IllegalStateException) {
            Logger.logExceptionWithMessage("RxErrorHandler", "", e.cause!!)
            thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
        } else {
            Logger.logExceptionWithMessage("RxErrorHandler", "RxJava were not able to deliver this error", e)
        }
    }

    /**
     * Installs error handler.
     */
    fun install() {
        RxJavaPlugins.setErrorHandler(this::logRxError)
    }
}
