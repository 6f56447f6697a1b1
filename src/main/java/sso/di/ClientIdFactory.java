/*
 * Dagger factory for a string taken from the Google module's provideGoogleSsoScope, checked to be
 * non-null on every get.
 */
package sso.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientIdFactory implements Factory<String> {
    private final GoogleSsoModule module;

    public ClientIdFactory(GoogleSsoModule module) {
        this.module = module;
    }

    public static ClientIdFactory create(GoogleSsoModule module) {
        return new ClientIdFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null, as checkNotNullFromProvides does.
     */
    public static String proxyClientId(GoogleSsoModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoogleSsoScope());
    }

    @Override
    public String get() {
        return proxyClientId(this.module);
    }
}
