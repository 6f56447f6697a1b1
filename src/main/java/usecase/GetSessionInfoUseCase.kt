package usecase

import app.session.SessionRepository
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single

/**
 * Loads the current session from the backend and saves its session info.
 */
class GetSessionInfoUseCase(
    private val sessionRepository: SessionRepository,
    private val mapAndPersistSessionUseCase: MapAndPersistSessionUseCase
) {

    fun execute(): Single<ZSessionInfo> {
        return sessionRepository.getSession()
            .map { mapAndPersistSessionUseCase.execute(it, false) }
    }
}
