/*
 * Provides a LoginWithExternalTokenUseCase by passing a SessionRepository and a
 * MapAndPersistSessionUseCase to SessionUseCaseModule.provideSessionRefreshUseCase. The factory
 * holds the module and both providers and resolves the providers only inside get.
 */
package app.core.inject;

import app.session.SessionRepository;
import usecase.LoginWithExternalTokenUseCase;
import usecase.MapAndPersistSessionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginWithExternalTokenUseCaseFactory implements Factory<LoginWithExternalTokenUseCase> {

    private final SessionUseCaseModule module;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider;

    public LoginWithExternalTokenUseCaseFactory(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        this.module = module;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.mapAndPersistSessionUseCaseProvider = mapAndPersistSessionUseCaseProvider;
    }

    public static LoginWithExternalTokenUseCaseFactory create(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        return new LoginWithExternalTokenUseCaseFactory(module, sessionRepositoryProvider, mapAndPersistSessionUseCaseProvider);
    }

    /**
     * Takes resolved dependencies directly, so it can be called outside get; the module is invoked
     * once per call, and a null result raises a NullPointerException from
     * checkNotNullFromProvides.
     */
    public static LoginWithExternalTokenUseCase provideLoginWithExternalTokenUseCase(SessionUseCaseModule module, SessionRepository sessionRepository, MapAndPersistSessionUseCase mapAndPersistSessionUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionRefreshUseCase(sessionRepository, mapAndPersistSessionUseCase));
    }

    /**
     * The providers are read repository first, then map-and-persist use case, matching the
     * parameter order of provideLoginWithExternalTokenUseCase.
     */
    @Override
    public LoginWithExternalTokenUseCase get() {
        return provideLoginWithExternalTokenUseCase(module, sessionRepositoryProvider.get(), mapAndPersistSessionUseCaseProvider.get());
    }
}
