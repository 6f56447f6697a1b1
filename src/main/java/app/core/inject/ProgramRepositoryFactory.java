/*
 * Supplies a LogoutUseCase through the module's provideSessionSwitchUseCase, given a
 * SessionRepository and a MapAndPersistSessionUseCase. get() reads both providers on each call and
 * calls the static method, which throws NullPointerException if the module returns null. It keeps
 * no state beyond the module and its providers.
 */
package app.core.inject;

import app.session.SessionRepository;

import javax.inject.Provider;

import usecase.LogoutUseCase;
import usecase.MapAndPersistSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramRepositoryFactory implements Factory<LogoutUseCase> {
    
    private final SessionUseCaseModule module;
    private final Provider<SessionRepository> channelProvider;
    private final Provider<MapAndPersistSessionUseCase> programProvider;

    public ProgramRepositoryFactory(SessionUseCaseModule module, Provider<SessionRepository> channelProvider, Provider<MapAndPersistSessionUseCase> programProvider) {
        this.module = module;
        this.channelProvider = channelProvider;
        this.programProvider = programProvider;
    }

    public static ProgramRepositoryFactory create(SessionUseCaseModule module, Provider<SessionRepository> channelProvider, Provider<MapAndPersistSessionUseCase> programProvider) {
        return new ProgramRepositoryFactory(module, channelProvider, programProvider);
    }

    public static LogoutUseCase provideProgramRepository(SessionUseCaseModule module, SessionRepository channel, MapAndPersistSessionUseCase program) {
        // In AppComponent it shares both inputs with five sibling use cases, so a change to either
        // provider affects all of them.
        return Preconditions.checkNotNullFromProvides(module.provideSessionSwitchUseCase(channel, program));
    }

    @Override
    public LogoutUseCase get() {
        return provideProgramRepository(module, channelProvider.get(), programProvider.get());
    }
}
