package usecase

import app.session.SessionStorage

/**
 * Removes the session info saved on the device.
 */
class ClearSessionInfoUseCase(private val sessionStorage: SessionStorage) {

    fun execute() {
        sessionStorage.clear()
    }
}
