/*
 * Supplies an OnboardingDialogFactory from CastModule.provideCastDialogFactory. That method takes
 * no dependencies, so this factory holds only the module.
 */
package app.cast3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import onboarding.OnboardingDialogFactory;

public final class CoreServiceFactory implements Factory<OnboardingDialogFactory> {

    private final CastModule module;

    public CoreServiceFactory(CastModule module) {
        this.module = module;
    }

    public static CoreServiceFactory create(CastModule module) {
        return new CoreServiceFactory(module);
    }

    public static OnboardingDialogFactory provideCoreService(CastModule module) {
        // A null return from the module throws a NullPointerException instead of entering the
        // graph.
        return Preconditions.checkNotNullFromProvides(module.provideCastDialogFactory());
    }

    @Override
    public OnboardingDialogFactory get() {
        return provideCoreService(module);
    }
}
