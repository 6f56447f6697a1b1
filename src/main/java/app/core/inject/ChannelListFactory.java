/*
 * Supplies the SessionRepository that SessionRepositoryModule builds from a SessionV2Api and a
 * SessionV3Api. get() reads both providers on every call and passes the results to the static
 * method, which throws NullPointerException when the module returns null. Any sharing of the
 * result is left to whatever wraps this factory.
 */
package app.core.inject;

import api.SessionV2Api;
import api.SessionV3Api;

import app.session.SessionRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelListFactory implements Factory<SessionRepository> {
    
    private final SessionRepositoryModule module;
    private final Provider<SessionV2Api> apiProvider;
    private final Provider<SessionV3Api> streamApiProvider;

    public ChannelListFactory(SessionRepositoryModule module, Provider<SessionV2Api> apiProvider, Provider<SessionV3Api> streamApiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.streamApiProvider = streamApiProvider;
    }

    public static ChannelListFactory create(SessionRepositoryModule module, Provider<SessionV2Api> apiProvider, Provider<SessionV3Api> streamApiProvider) {
        return new ChannelListFactory(module, apiProvider, streamApiProvider);
    }

    public static SessionRepository provideChannelList(SessionRepositoryModule module, SessionV2Api api, SessionV3Api streamApi) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionRepository(api, streamApi));
    }

    @Override
    public SessionRepository get() {
        // The V2 provider is read before the V3 one; in AppComponent both come from one memoized
        // Retrofit.
        return provideChannelList(module, apiProvider.get(), streamApiProvider.get());
    }
}
