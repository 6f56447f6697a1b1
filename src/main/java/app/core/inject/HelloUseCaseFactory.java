/*
 * Supplies a HelloUseCase produced by SessionUseCaseModule.provideSessionLoadUseCase from a
 * SessionRepository and a MapAndPersistSessionUseCase, both resolved from their providers when get
 * runs.
 */
package app.core.inject;

import app.session.SessionRepository;
import usecase.HelloUseCase;
import usecase.MapAndPersistSessionUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelloUseCaseFactory implements Factory<HelloUseCase> {

    private final SessionUseCaseModule module;
    private final Provider<SessionRepository> sessionRepositoryProvider;
    private final Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider;

    public HelloUseCaseFactory(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        this.module = module;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.mapAndPersistSessionUseCaseProvider = mapAndPersistSessionUseCaseProvider;
    }

    public static HelloUseCaseFactory create(SessionUseCaseModule module, Provider<SessionRepository> sessionRepositoryProvider, Provider<MapAndPersistSessionUseCase> mapAndPersistSessionUseCaseProvider) {
        return new HelloUseCaseFactory(module, sessionRepositoryProvider, mapAndPersistSessionUseCaseProvider);
    }

    /**
     * Usable without providers when both dependencies are already at hand; the module result
     * passes through checkNotNullFromProvides, which throws a NullPointerException on null.
     */
    public static HelloUseCase provideHelloUseCase(SessionUseCaseModule module, SessionRepository sessionRepository, MapAndPersistSessionUseCase mapAndPersistSessionUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionLoadUseCase(sessionRepository, mapAndPersistSessionUseCase));
    }

    /**
     * Each call resolves the repository first, then the map-and-persist use case, and asks the
     * module for a result again; whether the same instance comes back depends on the module and
     * the provider scoping.
     */
    @Override
    public HelloUseCase get() {
        return provideHelloUseCase(module, sessionRepositoryProvider.get(), mapAndPersistSessionUseCaseProvider.get());
    }
}
