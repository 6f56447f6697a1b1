/*
 * Assembles a CastMenuItemController from a CastConfig, a CastCoordinator, a JalnenixManager,
 * Android Resources and a PlayServicesChecker, using CastModule.provideCastLifecycleController.
 * Its CastCoordinator and JalnenixManager inputs are the same types that ApiServiceProviderFactory
 * and ConfigRepositoryFactory produce. Resolving this binding therefore pulls in a whole chain of
 * cast dependencies.
 */
package app.cast3;

import android.content.res.Resources;
import app.cast2.CastConfig;
import app.cast2.CastCoordinator;
import app.cast2.CastMenuItemController;
import app.cast2.JalnenixManager;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeatureSetFactory implements Factory<CastMenuItemController> {

    private final CastModule module;

    /**
     * The names do not follow the types: serviceProvider holds the CastConfig, apiProvider the
     * CastCoordinator, configProvider the JalnenixManager and utilProvider the
     * PlayServicesChecker. The generic types, not the names, decide what is injected.
     */
    private final Provider<CastConfig> serviceProvider;

    private final Provider<CastCoordinator> apiProvider;

    private final Provider<JalnenixManager> configProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<PlayServicesChecker> utilProvider;

    public FeatureSetFactory(
            CastModule module,
            Provider<CastConfig> serviceProvider,
            Provider<CastCoordinator> apiProvider,
            Provider<JalnenixManager> configProvider,
            Provider<Resources> resourcesProvider,
            Provider<PlayServicesChecker> utilProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
        this.resourcesProvider = resourcesProvider;
        this.utilProvider = utilProvider;
    }

    public static FeatureSetFactory create(
            CastModule module,
            Provider<CastConfig> serviceProvider,
            Provider<CastCoordinator> apiProvider,
            Provider<JalnenixManager> configProvider,
            Provider<Resources> resourcesProvider,
            Provider<PlayServicesChecker> utilProvider) {
        return new FeatureSetFactory(
                module,
                serviceProvider,
                apiProvider,
                configProvider,
                resourcesProvider,
                utilProvider);
    }

    /**
     * The arguments reach provideCastLifecycleController in parameter order. A null module result
     * throws a NullPointerException.
     */
    public static CastMenuItemController provideFeatures(
            CastModule module,
            CastConfig castConfig,
            CastCoordinator castCoordinator,
            JalnenixManager jalnenixManager,
            Resources resources,
            PlayServicesChecker playServicesChecker) {
        return Preconditions.checkNotNullFromProvides(
                module.provideCastLifecycleController(
                        castConfig,
                        castCoordinator,
                        jalnenixManager,
                        resources,
                        playServicesChecker));
    }

    @Override
    public CastMenuItemController get() {
        // Resolves all five providers in declaration order on each call and caches nothing, so
        // repeated get() calls run the module method again each time.
        return provideFeatures(
                module,
                serviceProvider.get(),
                apiProvider.get(),
                configProvider.get(),
                resourcesProvider.get(),
                utilProvider.get());
    }
}
