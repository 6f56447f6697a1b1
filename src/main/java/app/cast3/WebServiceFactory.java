/*
 * Supplies a RouteFilter created by CastModule.provideRouteFilter from CastPreferences, which
 * get() obtains from its provider on each call.
 */
package app.cast3;

import app.cast2.CastPreferences;
import app.cast2.RouteFilter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebServiceFactory implements Factory<RouteFilter> {

    private final CastModule module;

    private final Provider<CastPreferences> clientProvider;

    public WebServiceFactory(
            CastModule module, Provider<CastPreferences> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public static WebServiceFactory create(
            CastModule module, Provider<CastPreferences> clientProvider) {
        return new WebServiceFactory(module, clientProvider);
    }

    public static RouteFilter provideWebService(CastModule module, CastPreferences castPreferences) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a consumer of this RouteFilter binding never receives null.
        return Preconditions.checkNotNullFromProvides(module.provideRouteFilter(castPreferences));
    }

    @Override
    public RouteFilter get() {
        return provideWebService(module, clientProvider.get());
    }
}
