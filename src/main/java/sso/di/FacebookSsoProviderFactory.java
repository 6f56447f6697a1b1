/*
 * Dagger factory for the Facebook sign-in provider. Each get pulls the SsoConfig, the scope list,
 * the activity-result subject and the access-token mapper from their providers, in that order. It
 * hands them to the Facebook module, which builds the provider, and a null result throws
 * NullPointerException. This class caches nothing, so any sharing of the built provider depends on
 * how the component wraps this factory.
 */
package sso.di;

import com.facebook.AccessToken;
import com.lanvonex.ssomanager.SsoConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import java.util.List;
import javax.inject.Provider;
import sso.SsoActivityResult;
import sso.SsoProvider2;
import sso.SsoResultMapper;

public final class FacebookSsoProviderFactory implements Factory<SsoProvider2> {
    private final FacebookSsoModule module;
    private final Provider<SsoConfig> ssoConfigProvider;
    private final Provider<List<String>> scopesProvider;
    /**
     * The subject through which activity results reach the provider. The provider shares it with
     * whoever emits into it only when the component binds it as a single instance.
     */
    private final Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider;
    private final Provider<SsoResultMapper<AccessToken, Exception>> responseMapperProvider;

    public FacebookSsoProviderFactory(FacebookSsoModule module, Provider<SsoConfig> ssoConfigProvider, Provider<List<String>> scopesProvider, Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider, Provider<SsoResultMapper<AccessToken, Exception>> responseMapperProvider) {
        this.module = module;
        this.ssoConfigProvider = ssoConfigProvider;
        this.scopesProvider = scopesProvider;
        this.resultPublishSubjectProvider = resultPublishSubjectProvider;
        this.responseMapperProvider = responseMapperProvider;
    }

    public static FacebookSsoProviderFactory create(FacebookSsoModule module, Provider<SsoConfig> ssoConfigProvider, Provider<List<String>> scopesProvider, Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider, Provider<SsoResultMapper<AccessToken, Exception>> responseMapperProvider) {
        return new FacebookSsoProviderFactory(module, ssoConfigProvider, scopesProvider, resultPublishSubjectProvider, responseMapperProvider);
    }

    /**
     * The argument order must match the module method: config, scopes, result subject, mapper.
     */
    public static SsoProvider2 proxyFacebookSsoProvider(FacebookSsoModule instance, SsoConfig ssoConfig, List<String> scopes, PublishSubject<SsoActivityResult> resultPublishSubject, SsoResultMapper<AccessToken, Exception> responseMapper) {
        return Preconditions.checkNotNullFromProvides(instance.provideFacebookSsoProvider(ssoConfig, scopes, resultPublishSubject, responseMapper));
    }

    @Override
    public SsoProvider2 get() {
        // Every get calls get on all four providers, so an unscoped dependency is created anew for
        // each provider built.
        return proxyFacebookSsoProvider(this.module, this.ssoConfigProvider.get(), this.scopesProvider.get(), this.resultPublishSubjectProvider.get(), this.responseMapperProvider.get());
    }
}
