/*
 * Produces a MediaRouterFactory from an Android Context through
 * CastModule.provideMediaRouteFactory, fetching the Context from its provider on every get().
 */
package app.cast3;

import android.content.Context;
import app.cast2.MediaRouterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<MediaRouterFactory> {

    private final CastModule module;

    private final Provider<Context> contextProvider;

    public NetworkClientFactory(CastModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NetworkClientFactory create(
            CastModule module, Provider<Context> contextProvider) {
        return new NetworkClientFactory(module, contextProvider);
    }

    public static MediaRouterFactory provideNetworkClient(CastModule module, Context context) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException, so
        // anything injected with this binding never receives null.
        return Preconditions.checkNotNullFromProvides(module.provideMediaRouteFactory(context));
    }

    @Override
    public MediaRouterFactory get() {
        return provideNetworkClient(module, contextProvider.get());
    }
}
