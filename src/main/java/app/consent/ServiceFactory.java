/*
 * Dependency-injection factory that builds a ConsentRepository from a ZapiApi and a SessionManager
 * supplied by providers.
 */
package app.consent;

import com.lanvonex.core.service.retrofit.ZapiApi;

import javax.inject.Provider;

import session2.SessionManager;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<ConsentRepository> {
    private final Provider<ZapiApi> serviceProvider;
    private final Provider<SessionManager> configProvider;

    public ServiceFactory(Provider<ZapiApi> serviceProvider, Provider<SessionManager> configProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
    }

    public static ServiceFactory create(Provider<ZapiApi> serviceProvider, Provider<SessionManager> configProvider) {
        return new ServiceFactory(serviceProvider, configProvider);
    }

    public static ConsentRepository newInstance(ZapiApi zapiApi, SessionManager sessionManager) {
        return new ConsentRepository(zapiApi, sessionManager);
    }

    @Override
    public ConsentRepository get() {
        // Queries both providers and constructs a new repository on every call; any reuse of the
        // injected instances depends on how the providers are bound.
        return newInstance(serviceProvider.get(), configProvider.get());
    }
}
