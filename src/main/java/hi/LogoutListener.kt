package hi

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.lanvonex.ssomanager.provider.SsoException
import io.reactivex.CompletableEmitter
import sso.SsoResultMapper
import ssomodel.SsoError

/** Listener of the Login with Amazon sign out that completes [emitter] or fails it with the mapped error. */
class LogoutListener(
    private val emitter: CompletableEmitter,
    private val responseMapper: SsoResultMapper<AuthorizeResult, AuthError>
) : Listener<Void, AuthError> {

    override fun onSuccess(result: Void?) {
        emitter.onComplete()
    }

    override fun onError(e: AuthError?) {
        val error = e?.let { responseMapper.mapToError(it) } ?: SsoError("Unable to sign out", "AMAZON_UNABLE_TO_SIGN_OUT")
        emitter.tryOnError(SsoException.AmazonSsoException(error))
    }
}
