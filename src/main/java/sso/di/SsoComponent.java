/*
 * Dagger component that wires the SSO providers for Amazon, Google, Facebook and Google One Tap
 * and injects them into an SsoManager. The builder collects a Context and an SsoConfig. The
 * constructor turns the five modules into a graph of cached providers. initialize hands the
 * results to the manager through SsoManagerInjector. Login providers are injected as Lazy and
 * built on first use, while the shared result subject and the request code selection are created
 * during initialize; calling initialize on several managers gives them the same cached objects.
 */
package sso.di;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.lanvonex.ssomanager.SsoConfig;
import com.lanvonex.ssomanager.SsoManager;
import com.lanvonex.ssomanager.SsoManagerInjector;
import com.lanvonex.ssomanager.provider.amazon.AmazonRequestContextWrapper;
import com.lanvonex.ssomanager.provider.amazon.AmazonSdkWrapper;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.PublishSubject;
import javax.inject.Provider;
import kotlin.Pair;
import selection.Selection;
import sso.SsoActivityResult;
import sso.SsoProvider2;
import sso.SsoResultMapper;

public final class SsoComponent implements SsoInitializer {
    /**
     * All providers are created here in one pass; no module method runs until something calls get.
     */
    private SsoComponent(SsoRequestCodes requestCodes, SsoProviderModule amazonModule, GoogleSsoModule googleModule, FacebookSsoModule facebookModule, GoogleOneTapSsoModule oneTapModule, Context context, SsoConfig ssoConfig) {
        this.initProviders(requestCodes, amazonModule, googleModule, facebookModule, oneTapModule, context, ssoConfig);
    }

    @Override
    public void initialize(SsoManager ssoManager) {
        this.injectMembers(ssoManager);
    }

    /**
     * Each field is assigned once in initProviders and never reassigned.
     */
    private Provider<Context> contextProvider;
    private Provider<SsoConfig> ssoManagerClientProvider;
    private Provider<AmazonSdkWrapper> amazonClientProvider;
    private Provider<AmazonRequestContextWrapper> amazonAuthProvider;
    private Provider<Scope[]> scopesProvider;
    private Provider<SsoResultMapper<AuthorizeResult, AuthError>> authorizeResultProvider;
    private Provider<Lifecycle> lifecycleProvider;
    /**
     * ssoClientProvider, loginResultProvider, facebookLoginProvider and googleLoginProvider all
     * yield SsoProvider2; they differ in which module built them and which injector method
     * receives them.
     */
    private Provider<SsoProvider2> ssoClientProvider;
    private Provider<GoogleSignInOptions> googleSignInOptionsProvider;
    private Provider<String> clientIdProvider;
    private Provider<PublishSubject<SsoActivityResult>> subjectProvider;
    private Provider<SsoResultMapper<String, Exception>> idTokenResultProvider;
    private Provider<SsoProvider2> loginResultProvider;
    private Provider<List<String>> scopeListProvider;
    private Provider<SsoResultMapper<AccessToken, Exception>> accessTokenResultProvider;
    private Provider<SsoProvider2> facebookLoginProvider;
    private Provider<SignInClient> googleAuthClientProvider;
    private Provider<BeginSignInRequest> beginSignInRequestProvider;
    private Provider<SsoResultMapper<String, Exception>> stringResultProvider;
    private Provider<SsoResultMapper<Pair<String, String>, Exception>> pairResultProvider;
    private Provider<SsoProvider2> googleLoginProvider;
    private Provider<Integer> firstIntProvider;
    private Provider<Integer> secondIntProvider;
    private Provider<Integer> thirdIntProvider;
    private Provider<List<Integer>> intListProvider;
    private Provider<Selection<Integer>> integerSelectionProvider;

    private void initProviders(SsoRequestCodes requestCodes, SsoProviderModule amazonModule, GoogleSsoModule googleModule, FacebookSsoModule facebookModule, GoogleOneTapSsoModule oneTapModule, Context context, SsoConfig ssoConfig) {

    // InstanceFactory hands back the given context and config; the builder already rejected null
    // for both.
    this.contextProvider = InstanceFactory.create(context);
    this.ssoManagerClientProvider = InstanceFactory.create(ssoConfig);

        // Every provider must be assigned before a later factory receives it, because create
        // captures the field's current value. Moving a line below its use would capture null and
        // make get throw NullPointerException.
        this.amazonClientProvider = DoubleCheck.provider(AmazonClientFactory.create(amazonModule));
        this.amazonAuthProvider = DoubleCheck.provider(AmazonAuthFactory.create(amazonModule));
        this.scopesProvider = DoubleCheck.provider(ScopesFactory.create(amazonModule));
        this.authorizeResultProvider = DoubleCheck.provider(AuthorizeResultFactory.create(amazonModule));
        this.lifecycleProvider = DoubleCheck.provider(LifecycleFactory.create(amazonModule));
        // DoubleCheck caches the first result, so the Amazon provider and each of its module-built
        // inputs are created at most once per component.
        this.ssoClientProvider = DoubleCheck.provider(AuthSessionFactory.create(
                        amazonModule,
                        this.contextProvider,
                        this.ssoManagerClientProvider,
                        this.amazonClientProvider,
                        this.amazonAuthProvider,
                        this.scopesProvider,
                        this.authorizeResultProvider,
                        this.lifecycleProvider
                )
        );
        this.googleSignInOptionsProvider = DoubleCheck.provider(
                GoogleSignInOptionsFactory.create(googleModule, this.ssoManagerClientProvider)
        );
        // The only module-backed provider not wrapped in DoubleCheck, so each use asks
        // googleModule for the client id again.
        this.clientIdProvider = ClientIdFactory.create(googleModule);
        // One cached PublishSubject is passed to the Google, Facebook and One Tap providers and
        // also injected into SsoManager, so all of them share the same stream of SsoActivityResult
        // values.
        this.subjectProvider = DoubleCheck.provider(SubjectFactory.create(requestCodes));
        this.idTokenResultProvider = DoubleCheck.provider(GoogleIdTokenResultFactory.create(googleModule));
        this.loginResultProvider = DoubleCheck.provider(
                GoogleSsoProviderFactory.create(googleModule,
                        this.ssoManagerClientProvider,
                        this.googleSignInOptionsProvider,
                        this.clientIdProvider,
                        this.subjectProvider,
                        this.idTokenResultProvider
                )
        );
        this.scopeListProvider = DoubleCheck.provider(FacebookScopeListFactory.create(facebookModule));
        this.accessTokenResultProvider = DoubleCheck.provider(FacebookAccessTokenResultFactory.create(facebookModule));
        this.facebookLoginProvider = DoubleCheck.provider(FacebookSsoProviderFactory.create(
                        facebookModule,
                        this.ssoManagerClientProvider,
                        this.scopeListProvider,
                        this.subjectProvider,
                        this.accessTokenResultProvider
                )
        );
        this.googleAuthClientProvider = DoubleCheck.provider(GoogleAuthClientFactory.create(oneTapModule, this.ssoManagerClientProvider, this.contextProvider));
        // The One Tap chain reads the config for both the client and the begin-sign-in request,
        // and takes two result mappers: one for a string and one for a pair of strings.
        this.beginSignInRequestProvider = DoubleCheck.provider(BeginSignInRequestFactory.create(oneTapModule, ssoManagerClientProvider));
        this.stringResultProvider = DoubleCheck.provider(TokenResultFactory.create(oneTapModule));
        this.pairResultProvider = DoubleCheck.provider(CredentialsResultFactory.create(oneTapModule));
        this.googleLoginProvider = DoubleCheck.provider(GoogleOneTapSsoProviderFactory.create(
                        oneTapModule,
                        this.ssoManagerClientProvider,
                        this.googleAuthClientProvider,
                        this.beginSignInRequestProvider,
                        this.stringResultProvider,
                        this.pairResultProvider,
                        this.subjectProvider)
                );

        // The three request codes come from the Google, Facebook and One Tap modules and, in this
        // order, fill the list that becomes the manager's request code predicate.
        this.firstIntProvider = DoubleCheck.provider(GoogleRequestCodeFactory.create(googleModule));
        this.secondIntProvider = DoubleCheck.provider(ConfigIntFactory.create(facebookModule, ssoManagerClientProvider));
        this.thirdIntProvider = DoubleCheck.provider(OneTapRequestCodeFactory.create(oneTapModule));
        this.intListProvider = DoubleCheck.provider(IntegerListFactory.create(requestCodes, firstIntProvider, secondIntProvider, thirdIntProvider));
        this.integerSelectionProvider = DoubleCheck.provider(SelectionFactory.create(requestCodes, intListProvider));
    }

    private SsoManager injectMembers(SsoManager ssoManager) {
        // DoubleCheck.lazy defers building each login provider until SsoManager first calls get on
        // it, so a login method that is never used is never constructed.
        SsoManagerInjector.injectAmazonLazy(ssoManager, DoubleCheck.lazy(ssoClientProvider));
        SsoManagerInjector.injectGoogleLazy(ssoManager, DoubleCheck.lazy(loginResultProvider));
        SsoManagerInjector.injectFacebookLazy(ssoManager, DoubleCheck.lazy(facebookLoginProvider));
        SsoManagerInjector.injectGoogleOneTapLazy(ssoManager, DoubleCheck.lazy(googleLoginProvider));
        // These two are resolved now, which builds the subject and computes all three request
        // codes during initialize.
        SsoManagerInjector.injectResultPublishSubject(ssoManager, subjectProvider.get());
        SsoManagerInjector.injectRequestCodePredicate(ssoManager, integerSelectionProvider.get());
        // The manager is returned for chaining; initialize ignores it.
        return ssoManager;
    }

    public static SsoInitializer.Builder builder() {
        return new SsoComponentBuilder();
    }

    /**
     * Collects the two required inputs. Both setters reject null at once, and build throws if
     * either was never set.
     */
    private static final class SsoComponentBuilder implements SsoInitializer.Builder {
        private Context context;
        private SsoConfig ssoManagerClient;

        @Override
        public SsoComponentBuilder setConfig(SsoConfig config) {
            this.ssoManagerClient = Preconditions.checkNotNull(config);
            return this;
        }

        @Override
        public SsoInitializer build() {
            Preconditions.checkBuilderRequirement(this.context, Context.class);
            Preconditions.checkBuilderRequirement(this.ssoManagerClient, SsoConfig.class);
            // Fresh module instances for each build, so separate components share no cached
            // objects.
            return new SsoComponent(
                    new SsoRequestCodes(),
                    new SsoProviderModule(),
                    new GoogleSsoModule(),
                    new FacebookSsoModule(),
                    new GoogleOneTapSsoModule(),
                    this.context, this.ssoManagerClient
            );
        }

        @Override
        public SsoComponentBuilder setContext(Context context) {
            this.context = Preconditions.checkNotNull(context);
            return this;
        }
    }
}
