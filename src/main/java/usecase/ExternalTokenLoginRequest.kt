/*
 * External token and remember-me value LoginWithExternalTokenUseCase logs in with.
 */
package usecase

class ExternalTokenLoginRequest(
    val externalToken: String,
    val rememberMe: String
)
