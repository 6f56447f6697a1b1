package app.core.inject;

import app.mapping.ReplayAvailabilityMapper;

import xj.Factory;
import xj.Preconditions;

public final class SettingsStoreFactory implements Factory<ReplayAvailabilityMapper> {
    
    private final SessionUseCaseModule module;

    public SettingsStoreFactory(SessionUseCaseModule module) {
        this.module = module;
    }

    public static SettingsStoreFactory create(SessionUseCaseModule module) {
        return new SettingsStoreFactory(module);
    }

    public static ReplayAvailabilityMapper provideSettingsStore(SessionUseCaseModule module) {
        return Preconditions.e(module.provideReplayAvailabilityMapper());
    }

    @Override
    public ReplayAvailabilityMapper get() {
        return provideSettingsStore(module);
    }
}
