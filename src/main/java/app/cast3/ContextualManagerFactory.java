/*
 * Provides a CastContextProvider by combining an Android Context and a CastConfig through
 * CastModule.provideCastContext. get() resolves both providers and defers to the static
 * provideManager, which turns a null module result into a NullPointerException.
 */
package app.cast3;

import android.content.Context;
import app.cast2.CastConfig;
import app.cast2.CastContextProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextualManagerFactory implements Factory<CastContextProvider> {

    private final CastModule module;

    private final Provider<Context> contextProvider;

    private final Provider<CastConfig> managerProvider;

    public ContextualManagerFactory(
            CastModule module,
            Provider<Context> contextProvider,
            Provider<CastConfig> managerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.managerProvider = managerProvider;
    }

    public static ContextualManagerFactory create(
            CastModule module,
            Provider<Context> contextProvider,
            Provider<CastConfig> managerProvider) {
        return new ContextualManagerFactory(module, contextProvider, managerProvider);
    }

    public static CastContextProvider provideManager(
            CastModule module, Context context, CastConfig castConfig) {
        return Preconditions.checkNotNullFromProvides(module.provideCastContext(context, castConfig));
    }

    @Override
    public CastContextProvider get() {
        // The Context is resolved before the CastConfig. Neither value is kept between calls, and
        // the module method runs again each time.
        return provideManager(module, contextProvider.get(), managerProvider.get());
    }
}
