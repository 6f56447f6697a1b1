package app.core.inject;

import app.session.SessionRepository;

import sl.Provider;

import usecase.LogoutUseCase;
import usecase.MapAndPersistSessionUseCase;

import xj.Factory;
import xj.Preconditions;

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
        return Preconditions.e(module.provideSessionSwitchUseCase(channel, program));
    }

    @Override
    public LogoutUseCase get() {
        return provideProgramRepository(module, channelProvider.get(), programProvider.get());
    }
}
