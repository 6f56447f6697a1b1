/*
 * Drives the password-reset screen through ResetPasswordView. onStart2 hides the form,
 * showInitialForm resets to an empty email entry, and validateEmail toggles the submit button
 * while the user types. requestPasswordReset checks the input and connectivity, then calls
 * accountService asynchronously. Every entry point returns early when no view is attached. On
 * success the view switches to a confirmation that includes the email in its title; on failure a
 * generic error is shown.
 */
package com.lanvonex.core.component.login;

import mg.telma.tvplay.R;
import app.data.NetworkState;
import app.data.StringResolver;
import app.mvp.BasePresenter;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.network_util.exceptions.ZapiException;
import com.lanvonex.network_util.response.ZapiSuccessResponse;

/**
 * Presents the password reset interface
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordPresenter.ResetPasswordView> {

    /**
     * Despite its name, this StringResolver serves both for localized strings and for the blank
     * check on the email.
     */
    private final StringResolver validator;
    private final NetworkState networkStatus;
    private final SessionRetrofitService accountService;

    public ResetPasswordPresenter(StringResolver validator, NetworkState networkStatus,
            SessionRetrofitService accountService) {
        this.validator = validator;
        this.networkStatus = networkStatus;
        this.accountService = accountService;
    }

    void onStart2() {
        final ResetPasswordView view = getView();
        if (view == null) {
            return;
        }
        view.hideForm();
    }

    void showInitialForm() {
        final ResetPasswordView view = getView();

        if (view == null) {
            return;
        }

        // The initial state shows the hint as the title, labels the button "cancel", clears the
        // email and opens the keyboard.
        view.setTitle(validator.getString(R.string.sign_in_reset_password_hint));
        view.setButtonText(validator.getString(R.string.cancel));
        view.setEmail("");
        view.showEmailInput();
        view.showKeyboard();
    }

    void validateEmail(CharSequence email) {
        final ResetPasswordView view = getView();
        if (view == null) {
            return;
        }
        // enable only if a text was entered
        view.setSubmitEnabled(!validator.isBlank(email));
    }

    void requestPasswordReset(final String email) {
        final ResetPasswordView view = getView();
        if (view == null) {
            return;
        }

        // Checks run in order: blank input wins over no network. For example, an empty email while
        // offline shows no_email_address, not no_internet_connection.
        if (validator.isBlank(email)) {
            view.showError(validator.getString(R.string.no_email_address));
            return;
        }

        if (!networkStatus.isConnected()) {
            view.showError(validator.getString(R.string.no_internet_connection));
            return;
        }

        // Submit is disabled and loading shown before the request starts. Only the success path
        // below hides loading.
        view.setSubmitEnabled(false);
        view.showLoading();

        // The callback uses the view captured before the call, not a fresh getView, so it updates
        // that same view when the response arrives.
        accountService.resetPassword(email, new ZapiCallback<ZapiSuccessResponse>() {
            @Override
            public void onSuccess(ZapiSuccessResponse response) {
                view.hideLoading();
                // The email is passed as the format argument, so the confirmation title names the
                // address the reset went to.
                String title = validator.getFormattedString(R.string.sign_in_reset_password_confirmation, email);

                view.setEmail(email);

                view.setTitle(title);
                view.setSubmitEnabled(false);
                view.setButtonText(validator.getString(R.string.back_to_sign_in));
                view.showBackButton();
                view.showConfirmation();
                view.hideBackButton();
            }

            @Override
            public void onError(ZapiException exception) {
                view.showError(validator.getString(R.string.sign_in_reset_password_error));
            }
        });
    }

    /**
     * Operations the presenter calls on the reset-password screen, from showing errors and loading
     * to switching between the form and the confirmation.
     */
    interface ResetPasswordView {

        void showError(CharSequence errorMessage);

        void hideForm();

        void showLoading();

        void hideLoading();

        void setSubmitEnabled(boolean enabled);

        void setEmail(CharSequence email);

        void showConfirmation();

        void showBackButton();

        void hideBackButton();

        void setTitle(CharSequence title);

        void setButtonText(CharSequence text);

        void showKeyboard();

        void showEmailInput();
    }
}
