/*
 * Supplies an AccountInfoMapper to the object graph by passing the SessionConfig from
 * configProvider to SessionUseCaseModule.provideAccountInfoMapper.
 */
package app.core.inject;

import app.mapping.AccountInfoMapper;
import session2.SessionConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountInfoMapperFactory implements Factory<AccountInfoMapper> {

    private final SessionUseCaseModule module;
    private final Provider<SessionConfig> configProvider;

    public AccountInfoMapperFactory(SessionUseCaseModule module, Provider<SessionConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static AccountInfoMapperFactory create(SessionUseCaseModule module, Provider<SessionConfig> configProvider) {
        return new AccountInfoMapperFactory(module, configProvider);
    }

    public static AccountInfoMapper provideAccountInfoMapper(SessionUseCaseModule module, SessionConfig config) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountInfoMapper(config));
    }

    /**
     * A SessionConfig is fetched from configProvider on every call and the module is asked again
     * each time; a null from the module makes checkNotNullFromProvides throw a
     * NullPointerException instead of returning it.
     */
    @Override
    public AccountInfoMapper get() {
        return provideAccountInfoMapper(module, configProvider.get());
    }
}
