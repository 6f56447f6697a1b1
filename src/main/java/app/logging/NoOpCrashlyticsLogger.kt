package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanvonex.android.coremodule.util.CrashLogger
import logging.Logger

/**
 * This NoOp implementation of {@link CrashLogger} prevents firebase crashes from being logged.
 */
class NoOpCrashlyticsLogger : CrashLogger {

    init {
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        } catch (exception: IllegalStateException) {
            Logger.logExceptionWithMessage(NoOpCrashlyticsLogger::class.java.simpleName, "",
                                           exception)
        }
    }

    override fun log(screenName: String) {}

    override fun logError(message: String, throwable: Throwable) {}

    override fun logThrowable(throwable: Throwable) {}
}
