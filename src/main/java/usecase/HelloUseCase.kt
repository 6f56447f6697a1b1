package usecase

import app.session.SessionRepository
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single

/**
 * Starts a session with the zapi hello call and saves its session info.
 * [HelloRequest.force] is set when the session is started again after a zapi error.
 */
class HelloUseCase(
    private val sessionRepository: SessionRepository,
    private val mapAndPersistSessionUseCase: MapAndPersistSessionUseCase
) {

    fun execute(helloRequest: HelloRequest): Single<ZSessionInfo> {
        return sessionRepository.loginWithParams(helloRequest.params)
            .map { mapAndPersistSessionUseCase.execute(it, helloRequest.force) }
    }
}
