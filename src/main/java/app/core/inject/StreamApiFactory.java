/*
 * Supplies the SessionV3Api that SessionNetworkModule creates from a Retrofit. get() fetches the
 * Retrofit on each call, and the static method throws NullPointerException if the module returns
 * null.
 */
package app.core.inject;

import api.SessionV3Api;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamApiFactory implements Factory<SessionV3Api> {
    
    private final SessionNetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public StreamApiFactory(SessionNetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static StreamApiFactory create(SessionNetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new StreamApiFactory(module, retrofitProvider);
    }

    public static SessionV3Api provideStreamApi(SessionNetworkModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionV3Api(retrofit));
    }

    @Override
    public SessionV3Api get() {
        // In AppComponent this reads the same memoized Retrofit as ApiServiceFactory, so both APIs
        // come from one Retrofit object.
        return provideStreamApi(module, retrofitProvider.get());
    }
}
