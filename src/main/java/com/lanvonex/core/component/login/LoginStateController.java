/*
 * Keeps the login form, in-progress and forgot-password state views so that a transition shows
 * only the requested one and reports it to an optional StateHost. transitionTo shows the target,
 * hides the others, records it as currentState, and gives the host its title and state type.
 * showState and hideState separately bind or unbind a state's View and attach or detach this
 * controller as its listener. Listener callbacks from the login and forgot-password views map onto
 * transitions, DialogPresenter dialogs or host calls. The host may be null, and each host access
 * checks for that.
 */
package com.lanvonex.core.component.login;

import static android.view.View.GONE;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.data.DialogPresenter;
import app.data.StringResolver;

import app.base.DefaultTenantConfig;

/**
 * Manages transitions between the different states in the {@link BaseLoginStateView}
 *
 * <p>Login flow, Forgot Password, once in progress.</p>
 */
public abstract class LoginStateController implements BaseLoginStateView.LoginListener,
        BaseForgotPasswordStateView.ForgotPasswordListener {
    @NonNull
    private final BaseLoginStateView loginState;
    @NonNull
    private final InProgressLoginState inProgressState;
    @NonNull
    private final BaseForgotPasswordStateView forgotPasswordState;
    @NonNull
    private final DefaultTenantConfig settings;
    /**
     * Null until the first transitionTo whose target matches one of the three states.
     */
    @Nullable
    private LoginState currentState = null;
    @Nullable
    private StateHost host;
    @NonNull
    final StringResolver resources;
    @NonNull
    private final DialogPresenter navigator;

    protected LoginStateController(@NonNull StringResolver resources,
                                   @NonNull BaseLoginStateView loginState,
                                   @NonNull InProgressLoginState inProgressState,
                                   @NonNull BaseForgotPasswordStateView forgotPasswordState,
                                   @NonNull DialogPresenter navigator,
                                   final @NonNull DefaultTenantConfig settings) {
        this.resources = resources;
        this.loginState = loginState;
        this.inProgressState = inProgressState;
        this.forgotPasswordState = forgotPasswordState;
        this.navigator = navigator;
        this.settings = settings;
    }

    @Override
    public void showEmailError(final CharSequence error) {
        transitionTo(LoginState.LoginStateType.LOGIN, false);
    }

    @Override
    public void onEmailChanged(final CharSequence user) {
        transitionTo(LoginState.LoginStateType.FORGOT_PASSWORD, false);
    }

    /**
     * Always consumes back after returning to the login state with animation.
     */
    @Override
    public boolean handleBack() {
        transitionTo(LoginState.LoginStateType.LOGIN, true);
        return true;
    }

    @Override
    public void onCancel() {
        if (host != null) {
            host.onCancel();
        }
    }

    @Override
    public void onBack() {
        transitionTo(LoginState.LoginStateType.IN_PROGRESS, false);
    }

    @Override
    public void onDismissed() {
        transitionTo(LoginState.LoginStateType.IN_PROGRESS, false);
    }

    @Override
    public void onResume() {
        transitionTo(LoginState.LoginStateType.LOGIN, false);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return host != null ? host.getHostActivity() : null;
    }

    @Override
    public void onEmailError(CharSequence error) {
        // The error appears as a retry dialog; the state does not change.
        navigator.showRetryDialog(error.toString());
    }

    @Override
    public void onFinished() {
        transitionTo(LoginState.LoginStateType.FORGOT_PASSWORD, true);
    }

    @Override
    public void onRegister() {
        // Acts only under the new login, and only when a host is set and its form is visible;
        // otherwise the call does nothing.
        if (settings.usesNewLogin()) {
            if (host != null && host.isFormVisible()) {
                host.focusPassword();
            }
        }
    }

    @Override
    public void onForgotPassword() {
        // With a trial active, the forgot-password state is shown. Otherwise, if a host fragment
        // is attached, a fixed address opens through ACTION_VIEW. With no host fragment, the reset
        // password dialog is used.
        if (settings.isTrialActive()) {
            transitionTo(LoginState.LoginStateType.FORGOT_PASSWORD, false);
        } else if (getHostFragment() != null && !resources.isBlank("https://www.provider.example/recuperation")) {
            final Uri uri = Uri.parse("https://www.provider.example/recuperation");
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getHostFragment().startActivity(intent);
        } else {
            navigator.showResetPasswordDialog();
        }
    }

    public void setHost(@Nullable StateHost host) {
        this.host = host;
    }

    public void showState(@NonNull LoginState.LoginStateType newState, @NonNull View v) {
        // LOGIN and FORGOT_PASSWORD also register this controller as listener, which hideState
        // later sets back to null. Other state types only bind their View.
        if (LoginState.LoginStateType.LOGIN.equals(newState)) {
            loginState.bindView(v);
            loginState.setListener(this);
        } else if (LoginState.LoginStateType.IN_PROGRESS.equals(newState)) {
            inProgressState.bindView(v);
        } else if (LoginState.LoginStateType.FORGOT_PASSWORD.equals(newState)) {
            forgotPasswordState.bindView(v);
            forgotPasswordState.setListener(this);
        }
    }

    protected BaseLoginStateView getLoginView() {
        return loginState;
    }

    @Nullable
    public LoginState getCurrentState() {
        return currentState;
    }

    @Nullable
    public Fragment getHostFragment() {
        return host != null ? host.getHostFragment() : null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the login state's presenter whatever the current state is.
        loginState.getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    public boolean isBackAllowed() {
        // With downloads supported, back is always allowed. Otherwise it is allowed only when the
        // current state is blocking, and false while currentState is null.
        if (settings.supportsDownloads()) {
            return true;
        }
        return currentState != null && currentState.isBlocking();

    }

    public void transitionTo(@NonNull LoginState.LoginStateType newState, boolean animate) {
        // Each block hides its own state unless it is the target. Non-login targets also hide the
        // SSO buttons, and LOGIN restores them through applyVisibility. If newState matches none
        // of the three, all views are hidden and currentState keeps its previous value.
        if (newState.equals(LoginState.LoginStateType.LOGIN)) {
            currentState = loginState;
            loginState.showView();
            loginState.getPresenter().applyVisibility();
        } else {
            loginState.hideView();
        }
        if (newState.equals(LoginState.LoginStateType.IN_PROGRESS)) {
            currentState = inProgressState;
            inProgressState.showView();
            loginState.setButtonsVisibility(GONE);
        } else {
            inProgressState.hideView();
        }
        if (newState.equals(LoginState.LoginStateType.FORGOT_PASSWORD)) {
            currentState = forgotPasswordState;
            forgotPasswordState.showView();
            loginState.setButtonsVisibility(GONE);
        } else {
            forgotPasswordState.hideView();
        }
        // The host hears nothing while no state has ever been set.
        if (host != null && currentState != null) {
            host.setTitle(currentState.getDefaultViewId());
            host.onStateChanged(currentState.getStateType(), animate);
        }
    }

    public void hideState(LoginState.LoginStateType oldState) {
        if (LoginState.LoginStateType.LOGIN.equals(oldState)) {
            loginState.unbindView();
            loginState.setListener(null);
        } else if (LoginState.LoginStateType.IN_PROGRESS.equals(oldState)) {
            inProgressState.unbindView();
        } else if (LoginState.LoginStateType.FORGOT_PASSWORD.equals(oldState)) {
            forgotPasswordState.unbindView();
            forgotPasswordState.setListener(null);
        }
    }

    public interface StateHost {
        void onStateChanged(LoginState.LoginStateType state, boolean animate);

        FragmentActivity getHostActivity();

        Fragment getHostFragment();

        void setTitle(int viewTitle);

        void onCancel();

        void focusPassword();

        boolean isFormVisible();
    }
}
