package usecase

import app.session.SessionStorage
import com.lanvonex.zsessionmanager.model.ZSessionInfo

/**
 * Reads the session info saved on the device.
 */
class GetSavedSessionInfoUseCase(private val sessionStorage: SessionStorage) {

    fun execute(): ZSessionInfo? = sessionStorage.sessionInfo
}
