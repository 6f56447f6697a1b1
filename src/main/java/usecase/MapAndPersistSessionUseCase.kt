package usecase

import app.mapping.SessionMapper
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import model.SessionDto

/**
 * Maps a session from the backend to its session info and saves it.
 */
class MapAndPersistSessionUseCase(
    private val sessionMapper: SessionMapper,
    private val updateSavedSessionInfoUseCase: UpdateSavedSessionInfoUseCase
) {

    fun execute(sessionDto: SessionDto, isAuthenticated: Boolean): ZSessionInfo {
        val zSessionInfo = sessionMapper.map(sessionDto, isAuthenticated)
        updateSavedSessionInfoUseCase.execute(zSessionInfo)
        return zSessionInfo
    }
}
