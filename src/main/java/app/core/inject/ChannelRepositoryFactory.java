/*
 * Supplies a LoginWithSsoTokenUseCase by calling the module's provideSessionUpdateUseCase with a
 * SessionRepository and a MapAndPersistSessionUseCase. get() pulls both inputs from their
 * providers on each call. The static method throws NullPointerException on a null module result
 * and caches nothing.
 */
package app.core.inject;

import app.session.SessionRepository;

import javax.inject.Provider;

import usecase.LoginWithSsoTokenUseCase;
import usecase.MapAndPersistSessionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelRepositoryFactory implements Factory<LoginWithSsoTokenUseCase> {
    
    private final SessionUseCaseModule module;
    private final Provider<SessionRepository> channelProvider;
    private final Provider<MapAndPersistSessionUseCase> programProvider;

    public ChannelRepositoryFactory(SessionUseCaseModule module, Provider<SessionRepository> channelProvider, Provider<MapAndPersistSessionUseCase> programProvider) {
        this.module = module;
        this.channelProvider = channelProvider;
        this.programProvider = programProvider;
    }

    public static ChannelRepositoryFactory create(SessionUseCaseModule module, Provider<SessionRepository> channelProvider, Provider<MapAndPersistSessionUseCase> programProvider) {
        return new ChannelRepositoryFactory(module, channelProvider, programProvider);
    }

    /**
     * It takes the same inputs as the other session use cases in this package; only the module
     * method differs, so the returned use case is whatever provideSessionUpdateUseCase builds.
     */
    public static LoginWithSsoTokenUseCase provideChannelRepository(SessionUseCaseModule module, SessionRepository channel, MapAndPersistSessionUseCase program) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionUpdateUseCase(channel, program));
    }

    @Override
    public LoginWithSsoTokenUseCase get() {
        return provideChannelRepository(module, channelProvider.get(), programProvider.get());
    }
}
