/*
 * Dagger factory that builds a QuadeFenRepository around a VodService. get pulls the service from
 * the injected provider and passes it to newInstance, which constructs a new repository on every
 * call, with no caching here.
 */
package app.vod;

import app.vod.api.VodService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory<QuadeFenRepository> {
    private final Provider<VodService> provider;

    public ProviderFactory(Provider<VodService> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(Provider<VodService> provider) {
        return new ProviderFactory(provider);
    }

    public static QuadeFenRepository newInstance(VodService vodService) {
        return new QuadeFenRepository(vodService);
    }

    @Override
    public QuadeFenRepository get() {
        return newInstance(this.provider.get());
    }
}
