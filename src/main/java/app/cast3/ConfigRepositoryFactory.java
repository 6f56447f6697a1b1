/*
 * Builds a JalnenixManager from six inputs: cast preferences, an Android Context, a DelayedRunner,
 * an SdkVersion, a RouteFilter and a MediaRouterFactory. get() resolves each provider in that
 * order and passes the values to provideRepository, which delegates to
 * CastModule.provideJalnenixManager. The field names do not follow the types they hold; for
 * example, loggerProvider carries the DelayedRunner. When rewiring, go by the generic types, not
 * the names.
 */
package app.cast3;

import android.content.Context;
import app.cast2.CastPreferences;
import app.cast2.JalnenixManager;
import app.cast2.MediaRouterFactory;
import app.cast2.RouteFilter;
import com.lanvonex.android.coremodule.util.DelayedRunner;
import com.lanvonex.android.coremodule.util.SdkVersion;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory<JalnenixManager> {

    private final CastModule module;

    private final Provider<CastPreferences> clientProvider;

    private final Provider<Context> contextProvider;

    private final Provider<DelayedRunner> loggerProvider;

    private final Provider<SdkVersion> analyticsProvider;

    private final Provider<RouteFilter> sessionProvider;

    private final Provider<MediaRouterFactory> networkProvider;

    /**
     * Only stores the providers; none of them is asked for a value until get() is called.
     */
    public ConfigRepositoryFactory(
            CastModule module,
            Provider<CastPreferences> clientProvider,
            Provider<Context> contextProvider,
            Provider<DelayedRunner> loggerProvider,
            Provider<SdkVersion> analyticsProvider,
            Provider<RouteFilter> sessionProvider,
            Provider<MediaRouterFactory> networkProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
    }

    public static ConfigRepositoryFactory create(
            CastModule module,
            Provider<CastPreferences> clientProvider,
            Provider<Context> contextProvider,
            Provider<DelayedRunner> loggerProvider,
            Provider<SdkVersion> analyticsProvider,
            Provider<RouteFilter> sessionProvider,
            Provider<MediaRouterFactory> networkProvider) {
        return new ConfigRepositoryFactory(
                module,
                clientProvider,
                contextProvider,
                loggerProvider,
                analyticsProvider,
                sessionProvider,
                networkProvider);
    }

    /**
     * Static form for callers that already hold the six values; it passes them to
     * provideJalnenixManager in the same order.
     */
    public static JalnenixManager provideRepository(
            CastModule module,
            CastPreferences castPreferences,
            Context context,
            DelayedRunner delayedRunner,
            SdkVersion sdkVersion,
            RouteFilter routeFilter,
            MediaRouterFactory mediaRouterFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // anything injected with this binding never receives null.
        return Preconditions.checkNotNullFromProvides(
                module.provideJalnenixManager(
                        castPreferences,
                        context,
                        delayedRunner,
                        sdkVersion,
                        routeFilter,
                        mediaRouterFactory));
    }

    @Override
    public JalnenixManager get() {
        // Each call asks every provider for a value again. Whether the six dependencies are shared
        // or fresh instances depends on how those providers are scoped, not on this factory.
        return provideRepository(
                module,
                clientProvider.get(),
                contextProvider.get(),
                loggerProvider.get(),
                analyticsProvider.get(),
                sessionProvider.get(),
                networkProvider.get());
    }
}
