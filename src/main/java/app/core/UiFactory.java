/*
 * Dagger factory that builds a SettingsStore from session2.SessionManager. It resolves that one
 * provider on each get() call, so every call yields a new SettingsStore.
 */
package app.core;

import session2.SessionManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UiFactory implements Factory<SettingsStore> {
    private final Provider<SessionManager> uiProvider;

    public UiFactory(Provider<SessionManager> provider) {
        this.uiProvider = provider;
    }

    public static UiFactory create(Provider<SessionManager> provider) {
        return new UiFactory(provider);
    }

    public static SettingsStore newInstance(SessionManager sessionManager) {
        return new SettingsStore(sessionManager);
    }

    @Override // javax.inject.Provider
    public SettingsStore get() {
        return newInstance(this.uiProvider.get());
    }
}
