package rxutil

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import logging.Logger

private const val TAG = "ObservableExtensions"

private fun logError(e: Throwable) {
    Logger.logExceptionWithMessage(TAG, e.message, e)
}

/**
 * Convenience extension to subscribe with one listener, logging errors
 */
fun <T : Any> Maybe<T>.subscribeMaybe(onSuccess: (T) -> Unit): Disposable {
    return subscribe({ onSuccess(it) }, ::logError)
}

/**
 * Convenience extension to subscribe with one listener, logging errors
 */
fun <T : Any> Observable<T>.subscribeObservable(onNext: (T) -> Unit): Disposable {
    return subscribe({ onNext(it) }, ::logError)
}

/**
 * Convenience extension to subscribe with one listener, logging errors
 */
fun <T : Any> Single<T>.subscribeSingle(onSuccess: (T) -> Unit): Disposable {
    return subscribe({ onSuccess(it) }, ::logError)
}
