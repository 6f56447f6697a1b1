/*
 * Implements CrashLogger by forwarding each call to Firebase Crashlytics and switching collection
 * on when constructed. logError writes the message as a log line, then passes the throwable to
 * logThrowable, which records it as a non-fatal exception.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanvonex.android.coremodule.util.CrashLogger

class CrashlyticsLogger : CrashLogger {
    init {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    override fun log(screenName: String) {
        FirebaseCrashlytics.getInstance().log(screenName)
    }

    override fun logError(message: String, throwable: Throwable) {
        FirebaseCrashlytics.getInstance().log(message)
        logThrowable(throwable)
    }

    override fun logThrowable(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
