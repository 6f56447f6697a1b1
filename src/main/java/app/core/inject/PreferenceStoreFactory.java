/*
 * Supplies a SessionMapper by passing a SessionConfig, an AccountInfoMapper and a
 * ReplayAvailabilityMapper to the module's provideAccountInfoUseCase. get() reads all three
 * providers in that order on each call. The static method throws NullPointerException if the
 * module returns null. The factory keeps only the module and its providers, so any sharing of the
 * result comes from whatever wraps it.
 */
package app.core.inject;

import app.mapping.AccountInfoMapper;
import app.mapping.ReplayAvailabilityMapper;
import app.mapping.SessionMapper;

import session2.SessionConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStoreFactory implements Factory<SessionMapper> {
    
    private final SessionUseCaseModule module;
    private final Provider<SessionConfig> uiProvider;
    private final Provider<AccountInfoMapper> localProvider;
    private final Provider<ReplayAvailabilityMapper> settingsProvider;

    public PreferenceStoreFactory(SessionUseCaseModule module, Provider<SessionConfig> uiProvider, Provider<AccountInfoMapper> localProvider, Provider<ReplayAvailabilityMapper> settingsProvider) {
        this.module = module;
        this.uiProvider = uiProvider;
        this.localProvider = localProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PreferenceStoreFactory create(SessionUseCaseModule module, Provider<SessionConfig> uiProvider, Provider<AccountInfoMapper> localProvider, Provider<ReplayAvailabilityMapper> settingsProvider) {
        return new PreferenceStoreFactory(module, uiProvider, localProvider, settingsProvider);
    }

    public static SessionMapper providePreferenceStore(SessionUseCaseModule module, SessionConfig ui, AccountInfoMapper local, ReplayAvailabilityMapper settings) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountInfoUseCase(ui, local, settings));
    }

    @Override
    public SessionMapper get() {
        // Reading a provider may build its object on first use. In AppComponent, localStore itself
        // reads the SessionConfig provider, which just returns the Builder's instance.
        return providePreferenceStore(module, uiProvider.get(), localProvider.get(), settingsProvider.get());
    }
}
