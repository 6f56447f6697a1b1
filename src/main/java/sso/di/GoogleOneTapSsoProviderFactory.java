/*
 * Dagger factory for the One Tap sign-in provider. On each get it pulls six values from their
 * providers: the SsoConfig, the One Tap SignInClient, the BeginSignInRequest, a mapper for token
 * strings, a mapper for credential pairs and the activity-result subject. It then has the One Tap
 * module build the provider from them and throws NullPointerException if the module returns null.
 * Nothing is cached here, so each get builds the provider again unless the component scopes it.
 */
package sso.di;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.lanvonex.ssomanager.SsoConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import javax.inject.Provider;
import kotlin.Pair;
import sso.SsoActivityResult;
import sso.SsoProvider2;
import sso.SsoResultMapper;

public final class GoogleOneTapSsoProviderFactory implements Factory<SsoProvider2> {
    private final GoogleOneTapSsoModule module;
    private final Provider<SsoConfig> ssoConfigProvider;
    private final Provider<SignInClient> oneTapClientProvider;
    /**
     * BeginSignInRequestFactory in this package produces this type from the same module and the
     * same SsoConfig.
     */
    private final Provider<BeginSignInRequest> requestProvider;
    private final Provider<SsoResultMapper<String, Exception>> tokenResponseMapperProvider;
    /**
     * Held under its string pair type, and passed on to the module through a raw cast in the proxy
     * method.
     */
    private final Provider<SsoResultMapper<Pair<String, String>, Exception>> credentialsResponseMapperProvider;
    private final Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider;

    public GoogleOneTapSsoProviderFactory(GoogleOneTapSsoModule module, Provider<SsoConfig> ssoConfigProvider, Provider<SignInClient> oneTapClientProvider, Provider<BeginSignInRequest> requestProvider, Provider<SsoResultMapper<String, Exception>> tokenResponseMapperProvider, Provider<SsoResultMapper<Pair<String, String>, Exception>> credentialsResponseMapperProvider, Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider) {
        this.module = module;
        this.ssoConfigProvider = ssoConfigProvider;
        this.oneTapClientProvider = oneTapClientProvider;
        this.requestProvider = requestProvider;
        this.tokenResponseMapperProvider = tokenResponseMapperProvider;
        this.credentialsResponseMapperProvider = credentialsResponseMapperProvider;
        this.resultPublishSubjectProvider = resultPublishSubjectProvider;
    }

    public static GoogleOneTapSsoProviderFactory create(GoogleOneTapSsoModule module, Provider<SsoConfig> ssoConfigProvider, Provider<SignInClient> oneTapClientProvider, Provider<BeginSignInRequest> requestProvider, Provider<SsoResultMapper<String, Exception>> tokenResponseMapperProvider, Provider<SsoResultMapper<Pair<String, String>, Exception>> credentialsResponseMapperProvider, Provider<PublishSubject<SsoActivityResult>> resultPublishSubjectProvider) {
        return new GoogleOneTapSsoProviderFactory(module, ssoConfigProvider, oneTapClientProvider, requestProvider, tokenResponseMapperProvider, credentialsResponseMapperProvider, resultPublishSubjectProvider);
    }

    /**
     * Generics are erased, so the raw cast leaves the pair mapper unchanged at runtime. The
     * arguments must follow the order of the module method's parameters.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static SsoProvider2 proxyGoogleOneTapSsoProvider(GoogleOneTapSsoModule instance, SsoConfig ssoConfig, SignInClient oneTapClient, BeginSignInRequest request, SsoResultMapper<String, Exception> tokenResponseMapper, SsoResultMapper<Pair<String, String>, Exception> credentialsResponseMapper, PublishSubject<SsoActivityResult> resultPublishSubject) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoogleOneTapSsoProvider(ssoConfig, oneTapClient, request, tokenResponseMapper, (SsoResultMapper) credentialsResponseMapper, resultPublishSubject));
    }

    @Override
    public SsoProvider2 get() {
        // All six dependencies are fetched before the module is called, so a provider that throws
        // stops the build before the module sees anything.
        return proxyGoogleOneTapSsoProvider(this.module, this.ssoConfigProvider.get(), this.oneTapClientProvider.get(), this.requestProvider.get(), this.tokenResponseMapperProvider.get(), this.credentialsResponseMapperProvider.get(), this.resultPublishSubjectProvider.get());
    }
}
