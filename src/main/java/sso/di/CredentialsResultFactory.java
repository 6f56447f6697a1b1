/*
 * Dagger factory for the One Tap module's credentials response mapper. On each get it asks the
 * module again, checks that the result is non-null and presents it as a mapper of string pairs.
 */
package sso.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.Pair;
import sso.SsoResultMapper;

public final class CredentialsResultFactory implements Factory<SsoResultMapper<Pair<String, String>, Exception>> {
    private final GoogleOneTapSsoModule module;

    public CredentialsResultFactory(GoogleOneTapSsoModule module) {
        this.module = module;
    }

    public static CredentialsResultFactory create(GoogleOneTapSsoModule module) {
        return new CredentialsResultFactory(module);
    }

    /** The module declares the mapper on key/value pairs; the One Tap provider hands it a password/user name pair. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static SsoResultMapper<Pair<String, String>, Exception> proxyCredentialsResult(GoogleOneTapSsoModule instance) {
        // The raw cast changes only the static type. Generics are erased, so nothing checks the
        // pair's element types here, and a mismatch would show only where the mapped values are
        // used.
        return (SsoResultMapper) Preconditions.checkNotNullFromProvides(instance.provideCredentialsResponseMapper());
    }

    @Override
    public SsoResultMapper<Pair<String, String>, Exception> get() {
        return proxyCredentialsResult(this.module);
    }
}
