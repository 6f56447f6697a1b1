/*
 * Kotlin extensions that subscribe RxJava 2 sources with small fixed callbacks: Completable either
 * ignores or logs errors, while Maybe, Observable and Single pass each item to one lambda and log
 * errors under the tag "ObservableExtensions". Supplying an error callback keeps errors from
 * reaching RxJavaPlugins as OnErrorNotImplementedException.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import logging.Logger

private fun noOpAction() {}

private fun noOpErrorHandler(e: Throwable) {}

private fun noOpCompletion() {}

private fun logBaseError(e: Throwable) {
    Logger.logExceptionWithMessage("ObservableExtensions", e.message, e)
}

private fun <T> invokeObservableNext(onNext: Function1<T, Unit>, value: T) {
    onNext(value)
}

private fun logObservableError(e: Throwable) {
    Logger.logExceptionWithMessage("ObservableExtensions", e.message, e)
}

private fun <T> invokeSingleNext(onNext: Function1<T, Unit>, value: T) {
    onNext(value)
}

private fun logSingleError(e: Throwable) {
    Logger.logExceptionWithMessage("ObservableExtensions", e.message, e)
}

private fun <T> invokeMaybeNext(onNext: Function1<T, Unit>, value: T) {
    onNext(value)
}

private fun logMaybeError(e: Throwable) {
    Logger.logExceptionWithMessage("ObservableExtensions", e.message, e)
}

/**
 * Convenience extension to subscribe without handling errors
 */
fun Completable.subscribeSilently(): Disposable {
    // Both completion and errors are dropped, so a failure leaves no trace.
    return subscribe(::noOpAction, ::noOpErrorHandler)
}

/**
 * Convenience extension to subscribe, logging errors
 */
fun Completable.subscribeWithLogging(): Disposable {
    return subscribe(::noOpCompletion, ::logBaseError)
}

/**
 * Convenience extension to subscribe with one listener
 */
fun <T : Any> Maybe<T>.subscribeMaybe(onNext: (T) -> Unit): Disposable {
    // An empty Maybe completes without calling onNext and without logging.
    return subscribe({ invokeMaybeNext(onNext, it) }, ::logMaybeError)
}

/**
 * Convenience extension to subscribe with one listener
 */
fun <T : Any> Observable<T>.subscribeObservable(onNext: (T) -> Unit): Disposable {
    // Completion gets no callback here, so it passes silently.
    return subscribe({ invokeObservableNext(onNext, it) }, ::logObservableError)
}

/**
 * Convenience extension to subscribe with one listener
 */
fun <T : Any> Single<T>.subscribeSingle(onNext: (T) -> Unit): Disposable {
    return subscribe({ invokeSingleNext(onNext, it) }, ::logSingleError)
}
