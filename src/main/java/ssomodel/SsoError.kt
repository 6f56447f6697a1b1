package ssomodel

/**
 * Why a sign-in provider failed: a readable [message], the provider's error [code]
 * (e.g. "AMAZON_USER_CANCELLED") and the SDK exception behind it, if any.
 */
class SsoError(val message: String?, errorType: String?, val cause: Throwable? = null) {

    val code: String? = errorType

    /** Builds the error of an SDK exception, [cause] naming the error code. */
    constructor(message: String?, error: Throwable?, cause: String?) : this(message, cause, error)
}
