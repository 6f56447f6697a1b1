/*
 * Supplies CastPreferences built by CastModule.provideCastPreferences from an Android
 * SharedPreferences instance, which is fetched from its provider on every get().
 */
package app.cast3;

import android.content.SharedPreferences;
import app.cast2.CastPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<CastPreferences> {

    private final CastModule module;

    private final Provider<SharedPreferences> preferencesProvider;

    public PreferencesStoreFactory(
            CastModule module, Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesStoreFactory create(
            CastModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PreferencesStoreFactory(module, preferencesProvider);
    }

    public static CastPreferences providePreferenceStore(
            CastModule module, SharedPreferences preferences) {
        // A null module result becomes a NullPointerException here. CastPreferences is a
        // dependency type of several other factories in this package (RouteFilter, JalnenixManager
        // and OnboardingPresenter), so stopping null at this point keeps it out of them.
        return Preconditions.checkNotNullFromProvides(module.provideCastPreferences(preferences));
    }

    @Override
    public CastPreferences get() {
        return providePreferenceStore(module, preferencesProvider.get());
    }
}
