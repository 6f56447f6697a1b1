/*
 * Dagger factory for the Facebook permission scopes. Each get takes the list from the module's
 * provideFacebookScopes and checks it is non-null. The list is returned just as the module gives
 * it.
 */
package sso.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

public final class FacebookScopeListFactory implements Factory<List<String>> {
    private final FacebookSsoModule module;

    public FacebookScopeListFactory(FacebookSsoModule module) {
        this.module = module;
    }

    public static FacebookScopeListFactory create(FacebookSsoModule module) {
        return new FacebookScopeListFactory(module);
    }

    public static List<String> proxyFacebookScopeList(FacebookSsoModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFacebookScopes());
    }

    @Override
    public List<String> get() {
        return proxyFacebookScopeList(this.module);
    }
}
