package sso

import com.lanvonex.ssomanager.provider.SsoException
import dl.b_2
import dl.c_2
import dl.w_2
import dl.x_2
import ssomodel.SsoCredential
import ssomodel.SsoError

abstract class BaseSsoProvider(private val zError: SsoError) : SsoProvider2 {

    override fun initialize(): b_2 {
        return b_2.g(::emitCompletableError)
    }

    override fun authenticate(): w_2<SsoCredential> {
        return w_2.e(::emitSingleError)
    }

    /**
     * Create an instance of exception for the provided error.
     */
    abstract fun createException(error: SsoError): SsoException

    private fun emitSingleError(emitter: x_2<SsoCredential>) {
        emitter.a(createException(zError))
    }

    private fun emitCompletableError(emitter: c_2) {
        emitter.a(createException(zError))
    }
}
