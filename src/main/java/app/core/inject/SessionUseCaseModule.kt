/*
 * Wires the session use cases. Three of them (clear, get saved, update saved) wrap SessionStorage
 * directly. The network ones (get session info, hello, login, external-token login, SSO login,
 * logout) each pair SessionRepository with a MapAndPersistSessionUseCase, which maps results
 * through SessionMapper and saves them via UpdateSavedSessionInfoUseCase into the same storage. No
 * provider is scoped, so each network use case gets its own MapAndPersistSessionUseCase.
 */
package app.core.inject

import android.content.Context
import app.mapping.AccountInfoMapper
import app.mapping.ReplayAvailabilityMapper
import app.mapping.SessionMapper
import app.session.SessionRepository
import app.session.SessionStorage
import dagger.Module
import dagger.Provides
import usecase.ClearSessionInfoUseCase
import usecase.GetSavedSessionInfoUseCase
import usecase.GetSessionInfoUseCase
import usecase.HelloUseCase
import usecase.LoginUseCase
import usecase.LoginWithExternalTokenUseCase
import usecase.LoginWithSsoTokenUseCase
import usecase.LogoutUseCase
import usecase.MapAndPersistSessionUseCase
import usecase.UpdateSavedSessionInfoUseCase
import session2.SessionConfig

@Module
class SessionUseCaseModule {

    @Provides
    fun provideAccountInfoMapper(config: SessionConfig): AccountInfoMapper {
        return AccountInfoMapper(config)
    }

    /**
     * Dagger chooses this binding by its return type, ClearSessionInfoUseCase, not by the method
     * name; the same holds for every provider below.
     */
    @Provides
    fun provideSessionPrefsUseCase(zSessionPrefs: SessionStorage): ClearSessionInfoUseCase {
        return ClearSessionInfoUseCase(zSessionPrefs)
    }

    /**
     * Reads the stored session through the storage passed in.
     */
    @Provides
    fun provideSessionPrefsWriter(zSessionPrefs: SessionStorage): GetSavedSessionInfoUseCase {
        return GetSavedSessionInfoUseCase(zSessionPrefs)
    }

    /**
     * Like the five providers after it, this passes the same repository and mapping use case into
     * a different use case class.
     */
    @Provides
    fun provideSessionSaveUseCase(
        sessionRepository: SessionRepository,
        mapAndPersistSessionUseCase: MapAndPersistSessionUseCase): GetSessionInfoUseCase {
        return GetSessionInfoUseCase(sessionRepository, mapAndPersistSessionUseCase)
    }

    @Provides
    fun provideSessionLoadUseCase(
        sessionRepository: SessionRepository,
        mapAndPersistSessionUseCase: MapAndPersistSessionUseCase): HelloUseCase {
        return HelloUseCase(sessionRepository, mapAndPersistSessionUseCase)
    }

    @Provides
    fun provideSessionClearUseCase(
        sessionRepository: SessionRepository,
        mapAndPersistSessionUseCase: MapAndPersistSessionUseCase): LoginUseCase {
        return LoginUseCase(sessionRepository, mapAndPersistSessionUseCase)
    }

    @Provides
    fun provideSessionRefreshUseCase(
        sessionRepository: SessionRepository,
        mapAndPersistSessionUseCase: MapAndPersistSessionUseCase): LoginWithExternalTokenUseCase {
        return LoginWithExternalTokenUseCase(sessionRepository, mapAndPersistSessionUseCase)
    }

    @Provides
    fun provideSessionUpdateUseCase(
        sessionRepository: SessionRepository,
        mapAndPersistSessionUseCase: MapAndPersistSessionUseCase): LoginWithSsoTokenUseCase {
        return LoginWithSsoTokenUseCase(sessionRepository, mapAndPersistSessionUseCase)
    }

    @Provides
    fun provideSessionSwitchUseCase(
        sessionRepository: SessionRepository,
        mapAndPersistSessionUseCase: MapAndPersistSessionUseCase): LogoutUseCase {
        return LogoutUseCase(sessionRepository, mapAndPersistSessionUseCase)
    }

    /**
     * Besides the mapper and the updater it gets a private "lanvonex.prefs" file, a different file
     * from the "session.prefs" that SessionStorage uses.
     */
    @Provides
    fun provideMapAndPersistSessionUseCase(
        sessionInfoMapper: SessionMapper,
        updateSavedSessionInfoUseCase: UpdateSavedSessionInfoUseCase,
        context: Context): MapAndPersistSessionUseCase {
        return MapAndPersistSessionUseCase(sessionInfoMapper, updateSavedSessionInfoUseCase,
            context.applicationContext.getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE))
    }

    @Provides
    fun provideReplayAvailabilityMapper(): ReplayAvailabilityMapper = ReplayAvailabilityMapper()

    /**
     * SessionMapper reads the same SessionConfig that AccountInfoMapper received.
     */
    @Provides
    fun provideAccountInfoUseCase(
        config: SessionConfig,
        accountInfoMapper: AccountInfoMapper,
        replayAvailabilityMapper: ReplayAvailabilityMapper): SessionMapper {
        return SessionMapper(config, accountInfoMapper, replayAvailabilityMapper)
    }

    /**
     * Writes go through the SessionStorage, which is also what the clear and get-saved use cases
     * read.
     */
    @Provides
    fun provideUpdateSavedSessionInfoUseCase(zSessionPrefs: SessionStorage): UpdateSavedSessionInfoUseCase {
        return UpdateSavedSessionInfoUseCase(zSessionPrefs)
    }

}
