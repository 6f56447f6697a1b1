package usecase

import android.content.SharedPreferences
import app.mapping.SessionMapper
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import model.SessionDto

/**
 * Maps a session from the backend to its session info and saves it; the session's tracking
 * configuration is kept as the device's product analytics choice, which the PA tracker reads.
 */
class MapAndPersistSessionUseCase(
    private val sessionMapper: SessionMapper,
    private val updateSavedSessionInfoUseCase: UpdateSavedSessionInfoUseCase,
    private val appPreferences: SharedPreferences
) {

    fun execute(sessionDto: SessionDto, isAuthenticated: Boolean): ZSessionInfo {
        val zSessionInfo = sessionMapper.map(sessionDto, isAuthenticated)
        updateSavedSessionInfoUseCase.execute(zSessionInfo)
        sessionDto.trackingConfiguration?.get("enabled")?.let {
            appPreferences.edit().putBoolean(PA_TRACKER_ENABLED_KEY, it.asBoolean).apply()
        }
        return zSessionInfo
    }

    companion object {
        const val PA_TRACKER_ENABLED_KEY = "IS_PA_TRACKER_ENABLED_KEY"
    }
}
