/*
 * Dagger factory that derives an int from the SsoConfig through
 * FacebookSsoModule.provideCallbackRequestCodeOffset, and get boxes it as an Integer. The value is
 * a primitive, so there is no null check. SsoComponent caches it and uses it as the second entry
 * of the request code list.
 */
package sso.di;

import com.lanvonex.ssomanager.SsoConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigIntFactory implements Factory<Integer> {
    private final FacebookSsoModule module;
    private final Provider<SsoConfig> ssoManagerProvider;

    public ConfigIntFactory(FacebookSsoModule module, Provider<SsoConfig> ssoManagerProvider) {
        this.module = module;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    public static ConfigIntFactory create(FacebookSsoModule module, Provider<SsoConfig> ssoManagerProvider) {
        return new ConfigIntFactory(module, ssoManagerProvider);
    }

    public static int proxyConfigInt(FacebookSsoModule instance, SsoConfig ssoConfig) {
        return instance.provideCallbackRequestCodeOffset(ssoConfig);
    }

    @Override
    public Integer get() {
        return Integer.valueOf(proxyConfigInt(this.module, this.ssoManagerProvider.get()));
    }
}
