package usecase

import app.session.SessionRepository
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single

/**
 * Logs the account out and saves the session info of the session that follows.
 */
class LogoutUseCase(
    private val sessionRepository: SessionRepository,
    private val mapAndPersistSessionUseCase: MapAndPersistSessionUseCase
) {

    fun execute(): Single<ZSessionInfo> {
        return sessionRepository.logout()
            .map { mapAndPersistSessionUseCase.execute(it, false) }
    }
}
