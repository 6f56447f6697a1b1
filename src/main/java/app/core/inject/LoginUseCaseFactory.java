/*
 * Wires a LoginUseCase: provideLoginUseCase calls SessionUseCaseModule.provideSessionClearUseCase
 * with a SessionRepository and a MapAndPersistSessionUseCase, and get supplies both from the two
 * stored providers.
 */
package app.core.inject;

import app.session.SessionRepository;
import usecase.LoginUseCase;
import usecase.MapAndPersistSessionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginUseCaseFactory implements Factory<LoginUseCase> {

    private final SessionUseCaseModule module;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider;

    /**
     * Only stores the module and the providers; no dependency is resolved at construction, so
     * building the factory calls no provider.
     */
    public LoginUseCaseFactory(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        this.module = module;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.mapAndPersistSessionUseCaseProvider = mapAndPersistSessionUseCaseProvider;
    }

    public static LoginUseCaseFactory create(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        return new LoginUseCaseFactory(module, sessionRepositoryProvider, mapAndPersistSessionUseCaseProvider);
    }

    public static LoginUseCase provideLoginUseCase(SessionUseCaseModule module, SessionRepository sessionRepository, MapAndPersistSessionUseCase mapAndPersistSessionUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionClearUseCase(sessionRepository, mapAndPersistSessionUseCase));
    }

    /**
     * Resolves both dependencies and calls the module anew on every call; a null from the module
     * is rejected with a NullPointerException by checkNotNullFromProvides.
     */
    @Override
    public LoginUseCase get() {
        return provideLoginUseCase(module, sessionRepositoryProvider.get(), mapAndPersistSessionUseCaseProvider.get());
    }
}
