/*
 * Dagger factory for the Google sign-in request code. The code is an int read from the module on
 * every get and boxed for the Factory interface.
 */
package sso.di;

import dagger.internal.Factory;

public final class GoogleRequestCodeFactory implements Factory<Integer> {
    private final GoogleSsoModule module;

    public GoogleRequestCodeFactory(GoogleSsoModule module) {
        this.module = module;
    }

    public static GoogleRequestCodeFactory create(GoogleSsoModule module) {
        return new GoogleRequestCodeFactory(module);
    }

    /**
     * Returns the primitive. Boxing happens only in get.
     */
    public static int proxyGoogleRequestCode(GoogleSsoModule instance) {
        return instance.provideGoogleRequestCode();
    }

    @Override
    public Integer get() {
        return Integer.valueOf(proxyGoogleRequestCode(this.module));
    }
}
