/*
 * Dagger factory that wraps a VodService from its Provider in a new LanmeBexZapiDataSource.
 */
package lanmebex;

import app.vod.api.VodService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LanmeBexSourceFactory implements Factory<LanmeBexZapiDataSource> {
    private final Provider<VodService> provider;

    public LanmeBexSourceFactory(Provider<VodService> provider) {
        this.provider = provider;
    }

    @Override
    public LanmeBexZapiDataSource get() {
        // Calls the provider on each get, so each result is a fresh data source around the service
        // the provider supplies.
        return newInstance(this.provider.get());
    }

    public static LanmeBexSourceFactory create(Provider<VodService> provider) {
        return new LanmeBexSourceFactory(provider);
    }

    public static LanmeBexZapiDataSource newInstance(VodService service) {
        return new LanmeBexZapiDataSource(service);
    }
}
