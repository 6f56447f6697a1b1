/*
 * Credentials and remember-me value LoginUseCase passes to loginWithPassword.
 */
package usecase

class LoginRequest(
    val username: String,
    val password: String,
    val rememberMe: String
)
