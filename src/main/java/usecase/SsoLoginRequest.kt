/*
 * Provider id, token and remember-me value that LoginWithSsoTokenUseCase sends.
 */
package usecase

class SsoLoginRequest(
    val ssoProviderId: String,
    val token: String,
    val rememberMe: String
)
