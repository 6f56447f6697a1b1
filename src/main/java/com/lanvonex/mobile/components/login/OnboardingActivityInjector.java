/*
 * Static helpers that assign the presenter and a lazily resolved SSO manager to fields of an
 * OnboardingActivity.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.ssomanager.SsoManager;

public final class OnboardingActivityInjector {
    public static void injectPresenter(final OnboardingActivity instance,
                                       final Object presenter) {
        // The presenter arrives as Object and is cast, so anything other than an
        // OnboardingPresenter throws ClassCastException here.
        instance.presenter = (OnboardingPresenter) presenter;
    }

    public static void injectSsoProvider(final OnboardingActivity instance,
                                         final dagger.Lazy<SsoManager> ssoIdProvider) {
        instance.ssoManagerProvider = ssoIdProvider;
    }
}
