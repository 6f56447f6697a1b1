/*
 * Decides where the onboarding host goes and drives its webview. When a state save is reported, it
 * checks connectivity and then takes session info from the session store, or fetches it through
 * the session service. handleSessionInfo then routes either to the onboarding webview or to the
 * start screen. The tenant onboarding flag, a non-empty shop URL, connectivity and an SDK level of
 * at least Lollipop must all hold for the webview. The host view is read through getView() and may
 * be absent, so most view calls are guarded. The package-level methods let the host forward
 * activity results, back presses and URL requests, and swap in the start-screen login fragment.
 */
package com.lanvonex.mobile.components.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import app.data.NetworkState;

import app.base.DefaultTenantConfig;

import fragments.BaseFragment;

import mg.telma.tvplay.R;

import app.mvp.BasePresenter;

import session2.SessionManager;

public class OnboardingPresenter extends BasePresenter<OnboardingPresenter.OnboardingView> {

    /**
     * Used only when no session info is cached; its login reports back through handleSessionInfo
     * or onSessionError.
     */
    private final SessionRetrofitService sessionService;
    /**
     * Source of already-known session info, read before any login request.
     */
    private final SessionManager sessionStore;
    /**
     * Its showsOnboarding flag is the first gate in handleSessionInfo.
     */
    private final DefaultTenantConfig featureFlags;
    /**
     * Connectivity source, checked in onSaveState and again in handleSessionInfo.
     */
    private final NetworkState sessionProvider;
    /**
     * Creates the LoginFragment placed by showStartScreenLogin.
     */
    private final LoginFragment.LoginFragmentFactory navigator;
    /**
     * Gates the webview on API level Lollipop or later.
     */
    private final SdkVersion versionChecker;

    /**
     * Package-private, so code outside this package builds it through OnboardingPresenterFactory.
     */
    OnboardingPresenter(final NetworkState networkState,
                        final SessionManager sessionManager,
                        final SessionRetrofitService sessionService,
                        final DefaultTenantConfig defaultTenantConfig,
                        final LoginFragment.LoginFragmentFactory loginFragmentFactory,
                        final SdkVersion sdkVersion) {
        this.sessionProvider = networkState;
        this.sessionStore = sessionManager;
        this.sessionService = sessionService;
        this.featureFlags = defaultTenantConfig;
        this.navigator = loginFragmentFactory;
        this.versionChecker = sdkVersion;
    }

    @Override
    public void onSaveState(final Bundle outState) {
        // The base class handles the bundle first; the routing below writes nothing into outState.
        super.onSaveState(outState);

        // Offline means no session lookup at all: go straight to the start screen and stop the
        // progress indicator.
        if (!sessionProvider.isConnected()) {
            navigateToStartScreen();
            if (getView() != null) {
                getView().hideProgress();
            }
            return;
        }
        // A cached session avoids a network login; only a null result triggers the service call.
        final ZSessionInfo sessionInfo = sessionStore.getSessionInfo();
        if (sessionInfo != null) {
            handleSessionInfo(sessionInfo);
        } else {
            // Asynchronous: routing happens later, in one of these two method-reference callbacks.
            sessionService.loginWithCallbacks(
                    this::handleSessionInfo,
                    this::onSessionError);
        }
    }

    /**
     * Hands an activity result to the webview fragment found by tag; if no such fragment is
     * attached, the result is dropped.
     */
    void forwardActivityResult(final int requestCode,
                               final int resultCode,
                               final Intent data,
                               final FragmentManager fragmentManager) {
        final Fragment webview = fragmentManager.findFragmentByTag(OnboardingWebviewFragment.TAG);
        if (webview != null) {
            webview.onActivityResult(requestCode, resultCode, data);
        }
    }

    void handleBackPressed() {
        final OnboardingView view = getView();
        if (view != null) {
            view.onBackPressed();
        }
    }

    /**
     * Does nothing without an attached view. It reuses an existing webview fragment by tag, or
     * creates and attaches one first, then loads shopUrl into it.
     */
    void showWebviewUrl(final FragmentManager fragmentManager,
                        final String shopUrl) {
        final OnboardingView view = getView();
        if (view == null) {
            return;
        }

        OnboardingWebviewFragment webview =
                (OnboardingWebviewFragment) fragmentManager.findFragmentByTag(OnboardingWebviewFragment.TAG);
        if (webview == null) {
            webview = OnboardingWebviewFragment.newInstance();
            view.showFragment(OnboardingWebviewFragment.TAG, webview);
            // Commits run asynchronously, so this forces the add to happen before openUrl is
            // called on the new fragment.
            fragmentManager.executePendingTransactions();
        }
        webview.openUrl(shopUrl);
        // Shown again after loading so the webview is the displayed fragment, whether it was
        // reused or newly created.
        view.showFragment(OnboardingWebviewFragment.TAG, webview);
    }

    void finishHost() {
        final OnboardingView view = getView();
        if (view != null) {
            view.finish();
        }
    }

    /**
     * Replaces whatever is in the onboarding container with a LoginFragment tagged
     * LoginFragment.TAG, built with the "start_screen_login" source and the referral URL; commit()
     * applies it asynchronously.
     */
    void showStartScreenLogin(final FragmentManager fragmentManager,
                              final String referralUrl) {
        fragmentManager.beginTransaction()
                .replace(R.id.onboarding_framelayout,
                        navigator.newInstance(
                                "start_screen_login",
                                referralUrl),
                        LoginFragment.TAG)
                .commit();
    }

    /**
     * Any login failure routes to the start screen; the exception is not inspected.
     */
    private void onSessionError(final ZapiException e) {
        navigateToStartScreen();
    }

    /**
     * Called directly with cached info or as the login success callback. A null value goes to the
     * start screen. Otherwise the first failing check decides. For example, with onboarding
     * enabled but a shop URL of "", hasValidSession is false, so the start screen is shown and
     * progress hidden.
     */
    private void handleSessionInfo(final ZSessionInfo sessionInfo) {
        if (sessionInfo == null) {
            navigateToStartScreen();
            if (getView() != null) {
                getView().hideProgress();
            }
        } else {
            // Connectivity is checked again here because this can run from the login callback,
            // after the first check in onSaveState.
            if (!featureFlags.showsOnboarding()
                    || !hasValidSession(sessionInfo)
                    || !sessionProvider.isConnected()
                    || !versionChecker.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                navigateToStartScreen();
                if (getView() != null) {
                    getView().hideProgress();
                }
            } else {
                // Every gate passed: attach a fresh webview fragment, then let the view switch to
                // its onboarding content.
                showOnboardingWebview();
                if (getView() != null) {
                    getView().showOnboardingContent();
                }
            }
        }
    }

    /**
     * Valid means the shop URL is non-null and has at least one character; whitespace-only URLs
     * pass.
     */
    private boolean hasValidSession(final ZSessionInfo sessionInfo) {
        return sessionInfo.getShopUrl() != null && !sessionInfo.getShopUrl().isEmpty();
    }

    /**
     * Signals the view with the "start_screen" target; a no-op while no view is attached.
     */
    private void navigateToStartScreen() {
        if (getView() != null) {
            getView().onError("start_screen");
        }
    }

    /**
     * Unlike showWebviewUrl, this always creates a new fragment instance instead of reusing one
     * found by tag, and it calls getView() without a null check.
     */
    private void showOnboardingWebview() {
        getView().showFragment(
                OnboardingWebviewFragment.TAG,
                OnboardingWebviewFragment.newInstance());
    }

    /**
     * Contract the host implements. The presenter only calls into it and never reads state back,
     * apart from the null check on getView().
     */
    interface OnboardingView {

        void onBackPressed();

        void finish();

        /**
         * @param tag fragment tag which can be used to retrieve the fragment if needed
         * @param fragment Fragment to show in the container
         */
        void showFragment(final String tag,
                          final BaseFragment fragment);

        void showOnboardingContent();

        /**
         * Receives the screen to route to; this presenter only ever passes "start_screen".
         */
        void onError(final String targetScreen);

        void hideProgress();
    }
}
