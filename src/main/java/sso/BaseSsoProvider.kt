/*
 * SSO provider whose initialize and authenticate calls both fail with an exception built from the
 * error given at construction. The emitter function runs again for each subscription, so
 * createException is called once per subscriber and neither call ever succeeds. Subclasses supply
 * only createException.
 */
package sso

import com.lanvonex.ssomanager.provider.SsoException
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ssomodel.SsoCredential
import ssomodel.SsoError

abstract class BaseSsoProvider(private val zError: SsoError) : SsoProvider2 {

    override fun initialize(): Completable {
        return Completable.create(::emitCompletableError)
    }

    override fun authenticate(): Single<SsoCredential> {
        return Single.create(::emitSingleError)
    }

    /**
     * Create an instance of exception for the provided error.
     */
    abstract fun createException(error: SsoError): SsoException

    private fun emitSingleError(emitter: SingleEmitter<SsoCredential>) {
        emitter.onError(createException(zError))
    }

    private fun emitCompletableError(emitter: CompletableEmitter) {
        emitter.onError(createException(zError))
    }
}
