/*
 * Supplies an AccountInfoV2Mapper from SessionPrefsModule with no inputs and throws
 * NullPointerException on a null result. Every get() calls the module again; AppComponent memoizes
 * this factory so SessionStoreFactory receives one instance.
 */
package app.core.inject;

import account.model.AccountInfoV2Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileStoreFactory implements Factory<AccountInfoV2Mapper> {
    
    private final SessionPrefsModule module;

    public ProfileStoreFactory(SessionPrefsModule module) {
        this.module = module;
    }

    public static ProfileStoreFactory create(SessionPrefsModule module) {
        return new ProfileStoreFactory(module);
    }

    public static AccountInfoV2Mapper provideProfileStore(SessionPrefsModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountInfoV2Mapper());
    }

    @Override
    public AccountInfoV2Mapper get() {
        return provideProfileStore(module);
    }
}
