/*
 * Supplies a Gson from SessionNetworkModule and throws NullPointerException on a null result. Each
 * get() asks the module again; AppComponent memoizes this factory so Retrofit and SessionStorage
 * share one Gson.
 */
package app.core.inject;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    
    private final SessionNetworkModule module;

    public GsonFactory(SessionNetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(SessionNetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(SessionNetworkModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
