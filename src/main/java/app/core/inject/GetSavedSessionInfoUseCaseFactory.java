/*
 * Produces a GetSavedSessionInfoUseCase through SessionUseCaseModule.provideSessionPrefsWriter,
 * handing it the SessionStorage resolved from sessionStorageProvider.
 */
package app.core.inject;

import app.session.SessionStorage;
import usecase.GetSavedSessionInfoUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetSavedSessionInfoUseCaseFactory implements Factory<GetSavedSessionInfoUseCase> {

    private final SessionUseCaseModule module;
    private final Provider<SessionStorage> sessionStorageProvider;

    public GetSavedSessionInfoUseCaseFactory(SessionUseCaseModule module, Provider<SessionStorage> sessionStorageProvider) {
        this.module = module;
        this.sessionStorageProvider = sessionStorageProvider;
    }

    /**
     * Equivalent to the constructor: both only keep the module and the provider, and nothing is
     * resolved until get runs.
     */
    public static GetSavedSessionInfoUseCaseFactory create(SessionUseCaseModule module, Provider<SessionStorage> sessionStorageProvider) {
        return new GetSavedSessionInfoUseCaseFactory(module, sessionStorageProvider);
    }

    public static GetSavedSessionInfoUseCase provideGetSavedSessionInfoUseCase(SessionUseCaseModule module, SessionStorage sessionStorage) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionPrefsWriter(sessionStorage));
    }

    /**
     * Resolves the storage and calls the module on each invocation, so any reuse depends on how
     * sessionStorageProvider and the module are scoped; a null from the module ends in a
     * NullPointerException.
     */
    @Override
    public GetSavedSessionInfoUseCase get() {
        return provideGetSavedSessionInfoUseCase(module, sessionStorageProvider.get());
    }
}
