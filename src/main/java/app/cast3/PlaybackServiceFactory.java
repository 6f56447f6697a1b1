/*
 * Builds an OnboardingPresenter from an OnboardingDialogFactory, a JalnenixManager,
 * CastPreferences and a CastConfig by calling CastModule.provideCastDialogController. get()
 * fetches the four dependencies and forwards them through the static providePlaybackService, which
 * null-checks the module result. The bound type is OnboardingPresenter whatever the class name
 * suggests. The field names also do not describe their contents; for example, utilProvider holds
 * the CastConfig.
 */
package app.cast3;

import app.cast2.CastConfig;
import app.cast2.CastPreferences;
import app.cast2.JalnenixManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import onboarding.OnboardingDialogFactory;
import onboarding.OnboardingPresenter;

public final class PlaybackServiceFactory implements Factory<OnboardingPresenter> {

    private final CastModule module;

    private final Provider<OnboardingDialogFactory> coreServiceProvider;

    private final Provider<JalnenixManager> repositoryProvider;

    private final Provider<CastPreferences> clientProvider;

    private final Provider<CastConfig> utilProvider;

    /**
     * Stores the four providers without calling them, so construction does not create any
     * dependency.
     */
    public PlaybackServiceFactory(
            CastModule module,
            Provider<OnboardingDialogFactory> coreServiceProvider,
            Provider<JalnenixManager> repositoryProvider,
            Provider<CastPreferences> clientProvider,
            Provider<CastConfig> utilProvider) {
        this.module = module;
        this.coreServiceProvider = coreServiceProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
        this.utilProvider = utilProvider;
    }

    public static PlaybackServiceFactory create(
            CastModule module,
            Provider<OnboardingDialogFactory> coreServiceProvider,
            Provider<JalnenixManager> repositoryProvider,
            Provider<CastPreferences> clientProvider,
            Provider<CastConfig> utilProvider) {
        return new PlaybackServiceFactory(
                module,
                coreServiceProvider,
                repositoryProvider,
                clientProvider,
                utilProvider);
    }

    public static OnboardingPresenter providePlaybackService(
            CastModule module,
            OnboardingDialogFactory onboardingDialogFactory,
            JalnenixManager jalnenixManager,
            CastPreferences castPreferences,
            CastConfig castConfig) {
        // The dialog factory comes first, matching the parameter order of
        // provideCastDialogController. A null result throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                module.provideCastDialogController(
                        onboardingDialogFactory,
                        jalnenixManager,
                        castPreferences,
                        castConfig));
    }

    @Override
    public OnboardingPresenter get() {
        // Every call resolves the providers in the order dialog factory, manager, preferences,
        // config, and then runs the module method again.
        return providePlaybackService(
                module,
                coreServiceProvider.get(),
                repositoryProvider.get(),
                clientProvider.get(),
                utilProvider.get());
    }
}
