package app.core;

import android.content.res.Resources;

import app.data.NetworkState;

import session2.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that builds a ZapiImageUrlFactory from session2.SessionManager (not the
 * SessionManager in this package), a NetworkState and Resources. get() resolves all three
 * providers on each call, so every call yields a new ZapiImageUrlFactory.
 */
public final class ResourcesFactory implements Factory<ZapiImageUrlFactory> {
    private final Provider<Resources> resourcesProvider;

    private final Provider<NetworkState> networkStateProvider;

    private final Provider<SessionManager> uiProvider;

    public ResourcesFactory(Provider<SessionManager> provider, Provider<NetworkState> provider2, Provider<Resources> provider3) {
        this.uiProvider = provider;
        this.networkStateProvider = provider2;
        this.resourcesProvider = provider3;
    }

    public static ResourcesFactory create(Provider<SessionManager> provider, Provider<NetworkState> provider2, Provider<Resources> provider3) {
        return new ResourcesFactory(provider, provider2, provider3);
    }

    public static ZapiImageUrlFactory newInstance(SessionManager sessionManager, NetworkState networkState, Resources resources) {
        return new ZapiImageUrlFactory(sessionManager, networkState, resources);
    }

    @Override // javax.inject.Provider
    public ZapiImageUrlFactory get() {
        // The fields are declared in a different order from the constructor; the values are passed
        // in constructor order: session, network state, resources.
        return newInstance(this.uiProvider.get(), this.networkStateProvider.get(), this.resourcesProvider.get());
    }
}
