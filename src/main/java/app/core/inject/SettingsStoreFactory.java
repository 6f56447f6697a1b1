/*
 * Supplies a ReplayAvailabilityMapper from SessionUseCaseModule with no inputs and throws
 * NullPointerException on a null result. get() asks the module again each time; AppComponent
 * memoizes this factory so PreferenceStoreFactory sees a single mapper.
 */
package app.core.inject;

import app.mapping.ReplayAvailabilityMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsStoreFactory implements Factory<ReplayAvailabilityMapper> {
    
    private final SessionUseCaseModule module;

    public SettingsStoreFactory(SessionUseCaseModule module) {
        this.module = module;
    }

    public static SettingsStoreFactory create(SessionUseCaseModule module) {
        return new SettingsStoreFactory(module);
    }

    public static ReplayAvailabilityMapper provideSettingsStore(SessionUseCaseModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideReplayAvailabilityMapper());
    }

    @Override
    public ReplayAvailabilityMapper get() {
        return provideSettingsStore(module);
    }
}
