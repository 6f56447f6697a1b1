package usecase

import app.session.SessionRepository
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single

/**
 * Logs in with username and password and saves the session info of the logged in session.
 */
class LoginUseCase(
    private val sessionRepository: SessionRepository,
    private val mapAndPersistSessionUseCase: MapAndPersistSessionUseCase
) {

    fun execute(loginRequest: LoginRequest): Single<ZSessionInfo> {
        return sessionRepository.loginWithPassword(loginRequest.username, loginRequest.password, loginRequest.rememberMe)
            .map { mapAndPersistSessionUseCase.execute(it, false) }
    }
}
