/*
 * Dagger factory for the Google sign-in provider. Each get pulls the SsoConfig, the
 * GoogleSignInOptions, a scopes string, the activity-result subject and the ID token mapper from
 * their providers. The Google module builds the provider from them, and a null result throws
 * NullPointerException. The options come from their own provider rather than from the config
 * passed alongside, so the two reflect whatever the component binds.
 */
package sso.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lanvonex.ssomanager.SsoConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import javax.inject.Provider;
import sso.SsoActivityResult;
import sso.SsoProvider2;
import sso.SsoResultMapper;

public final class GoogleSsoProviderFactory implements Factory<SsoProvider2> {
    private final GoogleSsoModule module;
    private final Provider<SsoConfig> ssoConfigProvider;
    private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;
    /**
     * A single string, unlike the Facebook scope list. ClientIdFactory in this package produces a
     * String from the module's provideGoogleSsoScope.
     */
    private final Provider<String> scopesProvider;
    private final Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider;
    private final Provider<SsoResultMapper<String, Exception>> responseMapperProvider;

    public GoogleSsoProviderFactory(GoogleSsoModule module, Provider<SsoConfig> ssoConfigProvider, Provider<GoogleSignInOptions> googleSignInOptionsProvider, Provider<String> scopesProvider, Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider, Provider<SsoResultMapper<String, Exception>> responseMapperProvider) {
        this.module = module;
        this.ssoConfigProvider = ssoConfigProvider;
        this.googleSignInOptionsProvider = googleSignInOptionsProvider;
        this.scopesProvider = scopesProvider;
        this.resultPublishSubjectProvider = resultPublishSubjectProvider;
        this.responseMapperProvider = responseMapperProvider;
    }

    public static GoogleSsoProviderFactory create(GoogleSsoModule module, Provider<SsoConfig> ssoConfigProvider, Provider<GoogleSignInOptions> googleSignInOptionsProvider, Provider<String> scopesProvider, Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider, Provider<SsoResultMapper<String, Exception>> responseMapperProvider) {
        return new GoogleSsoProviderFactory(module, ssoConfigProvider, googleSignInOptionsProvider, scopesProvider, resultPublishSubjectProvider, responseMapperProvider);
    }

    /**
     * The parameter order follows the module method: config, options, scopes, result subject,
     * mapper.
     */
    public static SsoProvider2 proxyGoogleSsoProvider(GoogleSsoModule instance, SsoConfig ssoConfig, GoogleSignInOptions googleSignInOptions, String scopes, PublishSubject<SsoActivityResult> resultPublishSubject, SsoResultMapper<String, Exception> responseMapper) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoogleSsoProvider(ssoConfig, googleSignInOptions, scopes, resultPublishSubject, responseMapper));
    }

    @Override
    public SsoProvider2 get() {
        // All five providers are read on every get, and nothing is cached here.
        return proxyGoogleSsoProvider(this.module, this.ssoConfigProvider.get(), this.googleSignInOptionsProvider.get(), this.scopesProvider.get(), this.resultPublishSubjectProvider.get(), this.responseMapperProvider.get());
    }
}
