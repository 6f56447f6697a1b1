/*
 * Turns the callbacks of a Login with Amazon interactive authorize request into one outcome of a
 * SingleEmitter. A non-null result becomes the credential the mapper builds. An error, an empty
 * result or a user cancel each fail the emitter with an AmazonSsoException that carries an
 * SsoError with a fixed code. Failures go through tryOnError, which under RxJava 2 does not raise
 * an undeliverable error when the Single is already disposed or finished.
 */
package hi

import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.interactive.InteractiveListener
import com.lanvonex.ssomanager.provider.SsoException
import io.reactivex.SingleEmitter
import sso.SsoResultMapper
import ssomodel.SsoCredential
import ssomodel.SsoError

/**
 * Listener of the Login with Amazon authorize workflow that completes [emitter] with the mapped
 * credential, or fails it with an [SsoException.AmazonSsoException].
 */
open class SingleAuthListener<Result, Error>(
    private val emitter: SingleEmitter<SsoCredential>,
    private val responseMapper: SsoResultMapper<Result, Error>
) : InteractiveListener<Result, AuthCancellation, Error> {

    /**
     * Names the authorize request this listener handles in the interactive workflow.
     */
    override fun getRequestType(): String = AUTHORIZE_REQUEST_TYPE

    override fun onSuccess(result: Result?) {
        if (result != null) {
            emitter.onSuccess(responseMapper.mapToResult(result))
        } else {
            emitter.tryOnError(SsoException.AmazonSsoException(SsoError("Empty authorization result", AMAZON_EMPTY_RESULT)))
        }
    }

    override fun onError(e: Error?) {
        // A null error falls back to AMAZON_UNKNOWN_ERROR; any other error gets its message and
        // code from the mapper.
        val error = e?.let { responseMapper.mapToError(it) } ?: SsoError("Unknown authorization error", AMAZON_UNKNOWN_ERROR)
        emitter.tryOnError(SsoException.AmazonSsoException(error))
    }

    override fun onCancel(cancellation: AuthCancellation?) {
        // A cancel has its own code, so callers can tell the user backing out apart from a failed
        // sign in.
        emitter.tryOnError(SsoException.AmazonSsoException(SsoError("User cancelled sign in", AMAZON_USER_CANCELLED)))
    }

    private companion object {
        const val AUTHORIZE_REQUEST_TYPE = "com.amazon.identity.auth.device.authorization.request.authorize"
        const val AMAZON_USER_CANCELLED = "AMAZON_USER_CANCELLED"
        const val AMAZON_EMPTY_RESULT = "AMAZON_EMPTY_RESULT"
        const val AMAZON_UNKNOWN_ERROR = "AMAZON_UNKNOWN_ERROR"
    }
}
