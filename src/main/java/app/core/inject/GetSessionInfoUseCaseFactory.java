/*
 * Builds a GetSessionInfoUseCase from a SessionRepository and a MapAndPersistSessionUseCase via
 * SessionUseCaseModule.provideSessionSaveUseCase. The two providers are only held until get runs;
 * each get resolves both and calls the module again.
 */
package app.core.inject;

import app.session.SessionRepository;
import usecase.GetSessionInfoUseCase;
import usecase.MapAndPersistSessionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetSessionInfoUseCaseFactory implements Factory<GetSessionInfoUseCase> {

    private final SessionUseCaseModule module;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider;

    public GetSessionInfoUseCaseFactory(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        this.module = module;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.mapAndPersistSessionUseCaseProvider = mapAndPersistSessionUseCaseProvider;
    }

    public static GetSessionInfoUseCaseFactory create(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        return new GetSessionInfoUseCaseFactory(module, sessionRepositoryProvider, mapAndPersistSessionUseCaseProvider);
    }

    /**
     * The resolved values go straight to provideSessionSaveUseCase in the order repository, then
     * map-and-persist use case; checkNotNullFromProvides turns a null module result into a
     * NullPointerException.
     */
    public static GetSessionInfoUseCase provideGetSessionInfoUseCase(SessionUseCaseModule module, SessionRepository sessionRepository, MapAndPersistSessionUseCase mapAndPersistSessionUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionSaveUseCase(sessionRepository, mapAndPersistSessionUseCase));
    }

    /**
     * Both providers are queried before the module call, so a failure in either surfaces here
     * before any use case is built.
     */
    @Override
    public GetSessionInfoUseCase get() {
        return provideGetSessionInfoUseCase(module, sessionRepositoryProvider.get(), mapAndPersistSessionUseCaseProvider.get());
    }
}
