package usecase

import app.session.SessionRepository
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single

/**
 * Logs in with the token of a single sign-on provider and saves the session info of the logged in session.
 */
class LoginWithSsoTokenUseCase(
    private val sessionRepository: SessionRepository,
    private val mapAndPersistSessionUseCase: MapAndPersistSessionUseCase
) {

    fun execute(ssoLoginRequest: SsoLoginRequest): Single<ZSessionInfo> {
        return sessionRepository.loginWithSso(ssoLoginRequest.ssoProviderId, ssoLoginRequest.token, ssoLoginRequest.rememberMe)
            .map { mapAndPersistSessionUseCase.execute(it, false) }
    }
}
