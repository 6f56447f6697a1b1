/*
 * Supplies an UpdateSavedSessionInfoUseCase that SessionUseCaseModule builds from a
 * SessionStorage. get() reads the storage provider on each call, and the static method throws
 * NullPointerException on a null result. Nothing is cached here.
 */
package app.core.inject;

import app.session.SessionStorage;

import javax.inject.Provider;

import usecase.UpdateSavedSessionInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgRepositoryFactory implements Factory<UpdateSavedSessionInfoUseCase> {
    
    private final SessionUseCaseModule module;
    private final Provider<SessionStorage> epgProvider;

    public EpgRepositoryFactory(SessionUseCaseModule module, Provider<SessionStorage> epgProvider) {
        this.module = module;
        this.epgProvider = epgProvider;
    }

    public static EpgRepositoryFactory create(SessionUseCaseModule module, Provider<SessionStorage> epgProvider) {
        return new EpgRepositoryFactory(module, epgProvider);
    }

    public static UpdateSavedSessionInfoUseCase provideEpgRepository(SessionUseCaseModule module, SessionStorage epg) {
        return Preconditions.checkNotNullFromProvides(module.provideUpdateSavedSessionInfoUseCase(epg));
    }

    @Override
    public UpdateSavedSessionInfoUseCase get() {
        // In AppComponent the storage provider is memoized, so each call passes the same
        // SessionStorage even if a new use case is built.
        return provideEpgRepository(module, epgProvider.get());
    }
}
