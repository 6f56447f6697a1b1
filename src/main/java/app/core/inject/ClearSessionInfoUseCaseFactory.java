/*
 * Supplies a ClearSessionInfoUseCase built by SessionUseCaseModule.provideSessionPrefsUseCase from
 * a SessionStorage, which is taken from its provider each time get is called.
 */
package app.core.inject;

import app.session.SessionStorage;
import usecase.ClearSessionInfoUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClearSessionInfoUseCaseFactory implements Factory<ClearSessionInfoUseCase> {

    private final SessionUseCaseModule module;
    private final Provider<SessionStorage> sessionStorageProvider;

    public ClearSessionInfoUseCaseFactory(SessionUseCaseModule module, Provider<SessionStorage> sessionStorageProvider) {
        this.module = module;
        this.sessionStorageProvider = sessionStorageProvider;
    }

    public static ClearSessionInfoUseCaseFactory create(SessionUseCaseModule module, Provider<SessionStorage> sessionStorageProvider) {
        return new ClearSessionInfoUseCaseFactory(module, sessionStorageProvider);
    }

    /**
     * Lets a caller that already holds a SessionStorage build the use case without a Provider; a
     * null result from the module throws a NullPointerException rather than reaching the caller.
     */
    public static ClearSessionInfoUseCase provideClearSessionInfoUseCase(SessionUseCaseModule module, SessionStorage sessionStorage) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionPrefsUseCase(sessionStorage));
    }

    @Override
    public ClearSessionInfoUseCase get() {
        return provideClearSessionInfoUseCase(module, sessionStorageProvider.get());
    }
}
