/*
 * Static helpers that each write one dependency directly into a package-visible field of an
 * OnboardingWebviewFragment. Several method names differ from what they store: the dialog
 * presenter goes to linkHandler, the ColorFormatter to colorResolver and the shop presenter to
 * webviewPresenter.
 */
package com.lanvonex.mobile.components.login;

import app.data.ColorFormatter;
import app.data.DialogPresenter;

import shop.ShopPresenterImpl;

import app.toast.ToastFactory;

public final class OnboardingWebviewFragmentInjector {
    public static void injectAlertDialogProvider(final OnboardingWebviewFragment instance,
                                                 final DialogPresenter dialogPresenter) {
        instance.linkHandler = dialogPresenter;
    }

    /**
     * Uses the fully qualified core LoginPresenter because this package has its own
     * LoginPresenter, which is a different type.
     */
    public static void injectLoginProvider(final OnboardingWebviewFragment instance,
                                           final com.lanvonex.core.component.login.LoginPresenter loginPresenter) {
        instance.ssoLoginPresenter = loginPresenter;
    }

    /**
     * Stores a ColorFormatter in colorResolver; no session object is involved despite the method
     * name.
     */
    public static void injectSessionProvider(final OnboardingWebviewFragment instance,
                                             final ColorFormatter colorResolver) {
        instance.colorResolver = colorResolver;
    }

    public static void injectTrackingHelper(final OnboardingWebviewFragment instance,
                                            final ShopPresenterImpl shopPresenter) {
        instance.webviewPresenter = shopPresenter;
    }

    public static void injectToastProvider(final OnboardingWebviewFragment instance,
                                           final ToastFactory toastProvider) {
        instance.toastHelper = toastProvider;
    }
}
