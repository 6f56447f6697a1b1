/*
 * Drives the login screen: it checks typed credentials, runs username/password and third-party
 * sign-in, and turns failures into messages on an attached LoginView. Third-party flows subscribe
 * to an SsoManager login observable on the io scheduler and receive the credential on the main
 * thread. The token is then exchanged through SessionRetrofitService with sessionCallback. Both
 * login paths end in onLoginSuccess or in an error path that first clears SSO state. attachView
 * decides which SSO buttons and sections show and stores the combined button visibility so
 * applyVisibility can reapply it later. onDestroy clears pending subscriptions and releases the
 * logout manager.
 */
package com.lanvonex.core.component.login;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.text.Spanned;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.lanvonex.android.coremodule.util.CrashLogger;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.ssomanager.SsoManager;
import com.lanvonex.ssomanager.SsoProvider2;
import com.lanvonex.ssomanager.provider.SsoException;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import app.data.HtmlFormatter;
import app.data.NetworkState;
import app.data.StringResolver;

import credentials.PasswordCredential;
import ssomodel.SsoCredential;
import ssomodel.SsoError;
import sso.model.ZAccessToken;

import app.base.DefaultTenantConfig;

import app.analytics.events.LoginEvent;

import logging.Logger;

import mg.telma.tvplay.R;

import app.mvp.BasePresenter;

import com.lanvonex.ssomanager.SsoLogoutManager;

import app.rx2.RxSchedulers;

import tracking.ZTracker;

import session2.SessionManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LoginPresenter extends BasePresenter<LoginPresenter.LoginView> {

    private static final String TAG = "i";
    /**
     * Holds every subscription started by startSsoLogin and loginWithGoogleOneTap, so onDestroy
     * can dispose them together.
     */
    @NonNull
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @NonNull
    private final ZapiCallback<ZSessionInfo> sessionCallback = new ZapiCallback<ZSessionInfo>() {
        @Override
        public void onSuccess(final ZSessionInfo zSessionInfo) {
            analytics.track(LoginEvent.SsoLoginSuccessEvent.INSTANCE);
            onLoginSuccess();
        }

        @Override
        public void onError(final ZapiException error) {
            // Appending "" turns the int error code into the String the event takes.
            analytics.track(new LoginEvent.SsoLoginFailureEvent(error.getErrorCode() + ""));
            showZapiError(error);
        }
    };
    @NonNull
    private final SsoLogoutManager logoutManager;
    @NonNull
    private final StringResolver resources;
    @NonNull
    private final SessionManager sessionStore;
    @NonNull
    private final SessionRetrofitService sessionService;
    @NonNull
    private final NetworkState networkState;
    @NonNull
    private final DefaultTenantConfig settings;
    @NonNull
    private final PlayServicesChecker featureFlags;
    @NonNull
    private final HtmlFormatter htmlFormatter;
    @NonNull
    private final CrashLogger errorReporter;
    @NonNull
    private final dagger.Lazy<SsoManager> ssoManagerProvider;
    @NonNull
    private final ZTracker analytics;
    /**
     * Combined SSO button visibility stored by attachView as VISIBLE or GONE. Its default 0 equals
     * View.VISIBLE, so applyVisibility called before attachView shows the buttons.
     */
    private int visibility;

    public LoginPresenter(@NonNull final SsoLogoutManager logoutManager,
                          @NonNull final StringResolver resources,
                          @NonNull final SessionManager sessionStore,
                          @NonNull final SessionRetrofitService sessionService,
                          @NonNull final NetworkState networkState,
                          @NonNull final DefaultTenantConfig settings,
                          @NonNull final PlayServicesChecker featureFlags,
                          @NonNull final HtmlFormatter htmlFormatter,
                          @NonNull final CrashLogger errorReporter,
                          @NonNull final dagger.Lazy<SsoManager> ssoManagerProvider,
                          @NonNull final ZTracker analytics) {
        this.logoutManager = logoutManager;
        this.resources = resources;
        this.sessionStore = sessionStore;
        this.sessionService = sessionService;
        this.networkState = networkState;
        this.settings = settings;
        this.featureFlags = featureFlags;
        this.htmlFormatter = htmlFormatter;
        this.errorReporter = errorReporter;
        this.ssoManagerProvider = ssoManagerProvider;
        this.analytics = analytics;
    }

    /**
     * Handles the Google One Tap result: logs in with the returned token or with the returned
     * login and password.
     */
    private void onGoogleOneTapResult(@NonNull final SsoCredential credential) throws Exception {
        // A token from One Tap is sent as SsoProvider.GOOGLE_JWT, not the GOOGLE value that
        // startSsoLogin passes for the regular flow.
        if (credential instanceof ZAccessToken) {
            ZAccessToken ztoken = (ZAccessToken) credential;
            ssoLoginWithToken(SsoProvider.GOOGLE_JWT, ztoken.getToken());
        } else if (credential instanceof PasswordCredential) {
            PasswordCredential passwordCredential = (PasswordCredential) credential;
            // A saved login and password go through the same blank checks, connectivity check and
            // switchSession call as typed input.
            login(passwordCredential.getLogin(), passwordCredential.getPassword());
        } else {
            // Any other credential type is only logged, and nothing is shown on the view.
            Logger.logDebug(TAG, "login onFailure -> ZAuth not supported" + credential.getClass().getName());
        }
    }

    /**
     * One Tap failures are only logged. Unlike startSsoLogin errors, they neither log out of SSO
     * nor show an error.
     */
    private static void onGoogleOneTapError(@NonNull final Throwable error) throws Exception {
        Logger.logDebug(TAG, "login onFailure -> " + error.getMessage());
    }

    /**
     * Only ZAccessToken credentials reach the session service; any other credential type is only
     * logged.
     */
    private void ssoLogin(@NonNull final SsoProvider provider, @NonNull final SsoCredential credential) throws Exception {
        if (credential instanceof ZAccessToken) {
            ZAccessToken ztoken = (ZAccessToken) credential;
            ssoLoginWithToken(provider, ztoken.getToken());
        } else {
            Logger.logDebug(TAG, "ssoLogin -> ZAuth not supported" + credential.getClass().getName());
        }
    }

    /**
     * The failure is shown to the user first; reportAmazonStorageError then decides separately
     * whether the throwable also goes to the crash logger.
     */
    private void handleSsoError(@NonNull final Class errorClass, @NonNull final Throwable error) throws Exception {
        handleSsoFailure(error, errorClass);
        reportAmazonStorageError(error);
    }

    private void loginWithAmazon() {
        startSsoLogin(SsoProvider2.Amazon, SsoProvider.AMAZON, SsoException.AmazonSsoException.class);
    }

    private void loginWithFacebook() {
        startSsoLogin(SsoProvider2.Facebook, SsoProvider.FACEBOOK, SsoException.FacebookSsoException.class);
    }

    private void loginWithGoogle() {
        startSsoLogin(SsoProvider2.Google, SsoProvider.GOOGLE, SsoException.GoogleSsoException.class);
    }

    /**
     * SSO error codes treated as a user cancel or a harmless sign-out failure. For these,
     * showSsoError calls showSsoCancelled instead of showing a system error and logging out.
     */
    private static final List<String> IGNORABLE_ERRORS;

    static {
        IGNORABLE_ERRORS = Collections.unmodifiableList(Arrays.asList(
                "GOOGLE_UNABLE_TO_SIGN_OUT",
                "AMAZON_USER_CANCELLED",
                "FACEBOOK_USER_CANCELED_SIGN_IN"));
    }

    /**
     * SSO tokens and accounts are cleared before the message appears, so a failed session call
     * keeps no provider state.
     */
    private void showZapiError(@NonNull final ZapiException error) {
        ssoLogout();
        final LoginView view = getView();
        if (view != null) {
            view.showError(errorMessageFor(error));
        }
    }

    /**
     * Returns before refreshing anything when no view is attached. Recordings are refreshed only
     * for a stored session that is logged in and recording-eligible.
     */
    private void onLoginSuccess() {
        final LoginView view = getView();
        if (view == null) {
            return;
        }

        final ZSessionInfo sessionInfo = sessionStore.getSessionInfo();
        if (sessionInfo != null && sessionInfo.isLoggedIn() && sessionInfo.isRecordingEligible()) {
            sessionService.refreshRecordingsNow();
        }
        view.hideProgress();
    }

    private void ssoLoginWithToken(@NonNull final SsoProvider provider,
                                   @NonNull final String accessToken) {
        sessionService.loginWithSso(provider, accessToken, sessionCallback);
    }

    /**
     * Start a third-party sign in process. Taken together, most of those methods simply call
     * this one, except for google one tap.
     */
    private <E extends SsoException> void startSsoLogin(@NonNull final SsoProvider2 ssoProvider,
                                                        @NonNull final SsoProvider provider,
                                                        @NonNull final Class<E> errorClass) {
        // dagger.Lazy builds the SsoManager on the first get only. Work runs on the io scheduler,
        // and results arrive on the main thread where the view is touched. errorClass travels into
        // handleSsoError so the failure can be checked against this provider's exception type.
        disposables.add(ssoManagerProvider.get()
                .getLoginObservable(ssoProvider)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        (SsoCredential cred) -> ssoLogin(provider, cred),
                        (Throwable err) -> handleSsoError(errorClass, err)));
    }

    /**
     * Clears tokens, then accounts, then signs out; the error paths and showSystemError all call
     * this first.
     */
    private void ssoLogout() {
        Logger.logDebug(TAG, "ssoLogout");
        logoutManager.clearTokens();
        logoutManager.clearAccounts();
        logoutManager.signOut();
    }

    /**
     * Reports only an AmazonSsoException whose error code is exactly "ERROR_DATA_STORAGE". A null
     * code is skipped; every other exception is shown but not reported.
     */
    private void reportAmazonStorageError(@NonNull final Throwable error) {
        if (error instanceof SsoException.AmazonSsoException) {
            SsoException.AmazonSsoException amazonException = (SsoException.AmazonSsoException) error;
            String code = amazonException.getZError().getCode();
            if ((code != null) && code.equals("ERROR_DATA_STORAGE")) {
                errorReporter.logThrowable(error);
            }
        }
    }

    private void showSystemError() {
        ssoLogout();

        final LoginView view = getView();
        if (view != null) {
            // The fixed code 9015 is appended so this generic failure differs from the codes that
            // errorMessageFor appends.
            view.showError(resources.getString(R.string.login_activity_system_error) + "(9015)");
        }
    }

    @NonNull
    private CharSequence errorMessageFor(@NonNull final ZapiException sessionError) {
        if (sessionError.isNetworkError()) {
            return resources.getString(R.string.no_internet_connection);
        }
        switch (sessionError.getErrorCode()) {
            case 422:
                return resources.getString(R.string.error_422_subscription_required);
            case 200:
                return resources.getString(R.string.sign_in_error);
            case 214:
                return resources.getString(R.string.too_many_login_attempts_error);
            case 210:
                return resources.getString(R.string.sso_no_email);
            case 12:
                // The message template receives the app name and a fixed contact address as its
                // two arguments.
                return resources.format(resources.getString(R.string.login_activity_system_error_locale_support),
                        resources.getString(R.string.app_name),
                        "service.client@provider.example");
            case 203:
                String fieldMessage = sessionError.getFieldMessage("login");
                if (!resources.isBlank(fieldMessage)) {
                    return fieldMessage;
                }
                // no message for the login field: fall through to the generic error
            default:
                return resources.getString(R.string.login_activity_system_error) +
                        resources.format(" (%d)", sessionError.getErrorCode());
        }
    }

    private <E extends SsoException> void handleSsoFailure(@NonNull final Throwable error,
                                                           @NonNull final Class<E> errorClass) {
        // An error that is not an instance of this provider's exception class gets the generic
        // system error. For example, anything other than a FacebookSsoException arriving on the
        // Facebook flow is shown as a system error.
        if ((error == null) || !(errorClass.isAssignableFrom(error.getClass()))) {
            showSystemError();
        } else {
            showSsoError(((SsoException) error).getZError());
        }
    }

    private void showSsoError(@NonNull final SsoError ssoError) {
        final LoginView view = getView();
        // Returns before the debug log as well, so nothing is logged when no view is attached.
        if (view == null) {
            return;
        }
        String error = ssoError.getCode();
        // Codes in IGNORABLE_ERRORS show the cancelled state; any other code goes to
        // showSystemError, which also logs out of SSO.
        if (isIgnorableError(error)) {
            view.showSsoCancelled();
        } else {
            showSystemError();
        }

        Logger.logDebug(TAG, ssoError.getCode() + ": " + ssoError.getMessage());
    }

    private boolean isIgnorableError(final String error) {
        return IGNORABLE_ERRORS.contains(error);
    }

    private void onCredentialsLoginSuccess(@NonNull final ZSessionInfo info) {
        analytics.track(LoginEvent.UsernameLoginSuccessEvent.INSTANCE);
        onLoginSuccess();
    }

    /**
     * The session info is not used; the same credentials are sent again through login, including
     * its checks.
     */
    private void retryLogin(final String login, final String password, @NonNull final ZSessionInfo sessionInfo) {
        login(login, password);
    }

    private void handleLoginError(final String login, final String password, @NonNull final ZapiException sessionError) {
        // Error code 3 triggers loginWithoutProvider and then repeats the login. No failure event
        // is tracked in this branch, and no error is shown.
        if (sessionError.getErrorCode() == 3) {
            sessionService.loginWithoutProvider(info -> retryLogin(login, password, info));
        } else {
            analytics.track(new LoginEvent.UsernameLoginFailureEvent(sessionError.getErrorCode() + ""));
            showZapiError(sessionError);
        }

    }

    /**
     * Checks run in order: blank email, blank password, then no connection. The first one that
     * fails shows its message and sends no request. Progress is shown only when switchSession is
     * actually called.
     */
    void login(@NonNull final String email, @NonNull final String password) {
        final LoginView view = getView();
        if (view == null) {
            return;
        }

        if (resources.isBlank(email)) {
            view.showError(resources.getString(R.string.register_activity_invalid_email));
        } else if (resources.isBlank(password)) {
            view.showError(resources.getString(R.string.register_activity_invalid_password));
        } else if (!networkState.isConnected()) {
            view.showError(resources.getString(R.string.no_internet_connection));
        } else {
            view.showProgress();
            sessionService.switchSession(email, password, info -> onCredentialsLoginSuccess(info), sessionError -> handleLoginError(email, password, sessionError));
        }
    }

    public void loginWithProvider(@NonNull final SsoProvider provider) {
        final LoginView view = getView();
        if (view == null) {
            return;
        }

        // Progress is shown for any provider value once the matching flow, if there is one, has
        // been subscribed.
        if (SsoProvider.FACEBOOK.equals(provider)) {
            loginWithFacebook();
        } else if (SsoProvider.GOOGLE.equals(provider)) {
            loginWithGoogle();
        } else if (SsoProvider.AMAZON.equals(provider)) {
            loginWithAmazon();
        }
        view.showProgress();
    }

    public void loginWithGoogleOneTap() {
        // Uses its own subscription because One Tap can return either a token or a login and
        // password, and its errors are only logged.
        disposables.add(ssoManagerProvider.get()
                .getLoginObservable(SsoProvider2.GoogleOneTap)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                        (SsoCredential cred) -> onGoogleOneTapResult(cred),
                        (Throwable err) -> onGoogleOneTapError(err)));
    }


    /**
     * Reapplies the visibility stored by attachView; LoginStateController calls this on every
     * transition to the LOGIN state.
     */
    public void applyVisibility() {
        final LoginView view = getView();
        if (view == null) {
            return;
        }
        view.setButtonsVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        // Disposing the subscriptions stops pending SSO callbacks from running after destroy.
        disposables.clear();
        logoutManager.release();
        super.onDestroy();
    }

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);

        // Each provider button follows the tenant's SSO provider list; GOOGLE also needs
        // featureFlags.isAvailable().
        boolean isFacebookVisible = settings.getSsoProviders().contains(SsoProvider.FACEBOOK);
        view.setSsoButtonVisible(SsoProvider.FACEBOOK, isFacebookVisible);
        boolean isAmazonVisible = settings.getSsoProviders().contains(SsoProvider.AMAZON);
        view.setSsoButtonVisible(SsoProvider.AMAZON, isAmazonVisible);

        boolean isGoogleLoginAvailablePerSettings = settings.getSsoProviders().contains(SsoProvider.GOOGLE);
        boolean isGoogleLoginVisible = isGoogleLoginAvailablePerSettings && featureFlags.isAvailable();
        view.setSsoButtonVisible(SsoProvider.GOOGLE, isGoogleLoginVisible);

        // VISIBLE if at least one provider button shows. For example, a provider list holding only
        // AMAZON gives VISIBLE, and an empty list gives GONE.
        visibility = isFacebookVisible || isGoogleLoginVisible || isAmazonVisible ? VISIBLE : GONE;
        view.setButtonsVisibility(visibility);

        view.setSsoSectionVisibility(settings.isSsoEnabled() ? VISIBLE : GONE);
        view.setNativeFormVisibility(settings.shouldShowAds() && !settings.isRegistrationHidden() ? VISIBLE : GONE);
        // Forgot password shows when ads are on and SSO buttons are visible, or whenever the
        // account is locked.
        view.setForgotPasswordVisibility((settings.shouldShowAds() && visibility == VISIBLE) || settings.isAccountLocked()
                ? VISIBLE
                : GONE);
        final String legalText = resources.getLegalText();
        // Legal text shows only when the tenant has a support contact and the text is not blank;
        // otherwise the legal area is hidden.
        if (settings.hasSupportContact() && !resources.isBlank(legalText)) {
            view.setLegalVisibility(VISIBLE);
            view.showHtmlMessage(htmlFormatter.toSpanned(legalText));
        } else {
            view.setLegalVisibility(GONE);
        }
    }

    /**
     * The presenter calls these methods from attachView or from main-thread Rx callbacks, matching
     * their MainThread annotations.
     */
    public interface LoginView {
        @MainThread
        void setNativeFormVisibility(int visibility);

        @MainThread
        void setForgotPasswordVisibility(int visibility);

        @MainThread
        void setButtonsVisibility(int visibility);

        @MainThread
        void setSsoSectionVisibility(int visibility);

        @MainThread
        void setSsoButtonVisible(@NonNull SsoProvider ssoProvider, boolean isVisible);

        @MainThread
        void setLegalVisibility(int visibility);

        @MainThread
        void showHtmlMessage(@NonNull Spanned message);

        @MainThread
        void showError(CharSequence message);

        @MainThread
        void showProgress();

        @MainThread
        void hideProgress();

        @MainThread
        void showSsoCancelled();
    }

}
