/*
 * Supplies the SharedPreferences that SessionPrefsModule.provideSessionPrefs opens for a Context,
 * throwing NullPointerException on a null result. get() reads the Context provider on each call;
 * with the InstanceFactory used in AppComponent, that Context is always the Builder's.
 */
package app.core.inject;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    
    private final SessionPrefsModule module;
    private final Provider<Context> contextProvider;

    public SharedPreferencesFactory(SessionPrefsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SharedPreferencesFactory create(SessionPrefsModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(SessionPrefsModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionPrefs(context));
    }

    @Override
    public SharedPreferences get() {
        // Memoized in AppComponent, so SessionStorage receives one SharedPreferences object.
        return provideSharedPreferences(module, contextProvider.get());
    }
}
