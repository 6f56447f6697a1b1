package usecase

import app.session.SessionRepository
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single

/**
 * Logs in with an external token and saves the session info of the logged in session.
 */
class LoginWithExternalTokenUseCase(
    private val sessionRepository: SessionRepository,
    private val mapAndPersistSessionUseCase: MapAndPersistSessionUseCase
) {

    fun execute(externalTokenLoginRequest: ExternalTokenLoginRequest): Single<ZSessionInfo> {
        return sessionRepository.loginWithExternalToken(externalTokenLoginRequest.externalToken, externalTokenLoginRequest.rememberMe)
            .map { mapAndPersistSessionUseCase.execute(it, false) }
    }
}
