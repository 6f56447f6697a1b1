package logging

import app.rx2.SchedulerProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import session2.SessionManager

/**
 * Asks the backend for a fresh session, e.g. from a background worker while the app is not running.
 */
class SessionRefreshUseCase @Inject constructor(private val sessionManager: SessionManager) {

    fun requestSessionRefresh(): Disposable {
        return sessionManager.renewSession()
            .subscribeOn(SchedulerProvider.workScheduler)
            .subscribe(
                { Logger.logDebug(TAG, "session refreshed") },
                { Logger.logExceptionWithMessage(TAG, "session refresh failed", it) }
            )
    }

    private companion object {
        const val TAG = "SessionRefreshUseCase"
    }
}
