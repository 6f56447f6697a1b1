/*
 * Mobile login presenter that hands its six collaborators unchanged to LoginStateController and
 * adds a sign-in click hook and a fixed answer for whether login is enabled. All login state
 * handling lives in the base class; this subclass only adds the two methods below.
 */
package com.lanvonex.mobile.components.login;

import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.InProgressLoginState;
import com.lanvonex.core.component.login.LoginStateController;

import app.data.DialogPresenter;
import app.data.StringResolver;

import app.base.DefaultTenantConfig;

public class LoginPresenter extends LoginStateController {
    public LoginPresenter(StringResolver stringResolver,
                          BaseLoginStateView loginView,
                          InProgressLoginState inProgressLoginState,
                          BaseForgotPasswordStateView baseForgotPasswordView,
                          DialogPresenter dialogPresenter,
                          DefaultTenantConfig defaultTenantConfig) {
        super(
                stringResolver,
                loginView,
                inProgressLoginState,
                baseForgotPasswordView,
                dialogPresenter,
                defaultTenantConfig
        );
    }

    /**
     * Signing in here only calls trackLoginView on the login view from the base class; it starts
     * no login request itself.
     */
    public void onSignInClicked() {
        getLoginView().trackLoginView();
    }

    /**
     * Overrides the base answer so this presenter reports login as disabled in every case.
     */
    @Override
    public boolean isLoginEnabled() {
        return false;
    }
}
