/*
 * Supplies a SessionInfoV2Mapper that SessionPrefsModule builds around an AccountInfoV2Mapper.
 * get() reads the mapper provider on every call, and the static method throws NullPointerException
 * when the module returns null. Creating the factory builds nothing, so the AccountInfoV2Mapper is
 * made only when get() first runs.
 */
package app.core.inject;

import account.model.AccountInfoV2Mapper;
import account.model.SessionInfoV2Mapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStoreFactory implements Factory<SessionInfoV2Mapper> {
    
    private final SessionPrefsModule module;
    private final Provider<AccountInfoV2Mapper> profileProvider;

    public SessionStoreFactory(SessionPrefsModule module, Provider<AccountInfoV2Mapper> profileProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
    }

    public static SessionStoreFactory create(SessionPrefsModule module, Provider<AccountInfoV2Mapper> profileProvider) {
        return new SessionStoreFactory(module, profileProvider);
    }

    public static SessionInfoV2Mapper provideSessionStore(SessionPrefsModule module, AccountInfoV2Mapper profile) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionInfoV2Mapper(profile));
    }

    @Override
    public SessionInfoV2Mapper get() {
        return provideSessionStore(module, profileProvider.get());
    }
}
