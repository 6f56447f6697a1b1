/*
 * Supplies the SessionV2Api that SessionNetworkModule creates from a Retrofit. get() fetches the
 * Retrofit from its provider on each call, and the static method throws NullPointerException if
 * the module returns null.
 */
package app.core.inject;

import api.SessionV2Api;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<SessionV2Api> {
    
    private final SessionNetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceFactory(SessionNetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiServiceFactory create(SessionNetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiServiceFactory(module, retrofitProvider);
    }

    public static SessionV2Api provideApiService(SessionNetworkModule module, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionV2Api(retrofit));
    }

    @Override
    public SessionV2Api get() {
        // With the DoubleCheck-wrapped Retrofit used in AppComponent, this factory and
        // StreamApiFactory receive the same Retrofit instance.
        return provideApiService(module, retrofitProvider.get());
    }
}
