package usecase

import app.session.SessionStorage
import com.lanvonex.zsessionmanager.model.ZSessionInfo

/**
 * Saves the given session info on the device.
 */
class UpdateSavedSessionInfoUseCase(private val sessionStorage: SessionStorage) {

    fun execute(zSessionInfo: ZSessionInfo) {
        sessionStorage.setSessionInfo(zSessionInfo)
    }
}
