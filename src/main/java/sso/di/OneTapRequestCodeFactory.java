/*
 * Dagger factory for the One Tap request code. The code is the module's int, read on every get and
 * boxed as an Integer.
 */
package sso.di;

import dagger.internal.Factory;

public final class OneTapRequestCodeFactory implements Factory<Integer> {
    private final GoogleOneTapSsoModule module;

    public OneTapRequestCodeFactory(GoogleOneTapSsoModule module) {
        this.module = module;
    }

    public static OneTapRequestCodeFactory create(GoogleOneTapSsoModule module) {
        return new OneTapRequestCodeFactory(module);
    }

    /**
     * No null check is needed, because the module returns a primitive int.
     */
    public static int proxyOneTapRequestCode(GoogleOneTapSsoModule instance) {
        return instance.provideOneTapRequestCode();
    }

    @Override
    public Integer get() {
        return Integer.valueOf(proxyOneTapRequestCode(this.module));
    }
}
