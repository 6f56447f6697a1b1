/*
 * Drives the login screen: the presenter calls the LoginPresenter.LoginView methods to show or
 * hide parts of the screen, report errors and change the HTML hint, and user clicks and the
 * keyboard's GO action go back to the presenter or to an optional LoginListener. Every bound view
 * field may be null, so each method that touches a view checks it first, and layouts that omit any
 * of these views still work. Calls routed to the listener do nothing until setListener is called.
 * The binding sets isTablet and isTv from resources, and bindView must run before the password
 * field's keyboard action is handled.
 */
package com.lanvonex.core.component.login;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.core.ColorUtils;
import app.data.StringResolver;
import mg.telma.tvplay.R;
import app.toast.ToastFactory;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.lanvonex.core.model.SsoProvider;

/**
 * The presenter and resources fields used below come from LoginState.
 */
public class BaseLoginStateView extends LoginState<LoginPresenter> implements LoginPresenter.LoginView {

    /**
     * Each of these views may be absent from the layout in use, and each use in this class checks
     * for null before touching it.
     */
    @Nullable @BindView(R.id.login_sso_facebook) View loginFacebookButton;
    @Nullable @BindView(R.id.login_sso_google) View loginGoogleButton;
    @Nullable @BindView(R.id.login_sso_amazon) View loginAmazonButton;
    @Nullable @BindView(R.id.login_email) EditText loginEmailEditText;
    @Nullable @BindView(R.id.login_password) EditText loginPasswordEditText;
    @Nullable @BindView(R.id.login_form) View loginNativeForm;
    @Nullable @BindView(R.id.login_register_button) View loginRegisterButton;
    @Nullable @BindView(R.id.login_sso_or_container) View orViewContainer;
    @Nullable @BindView(R.id.login_agb_hint) TextView loginAgbHintTextView;
    @Nullable @BindView(R.id.login_sso_container) View loginSsoButtonsContainer;
    /**
     * The binding reads these resource flags: isTablet chooses the title string and isTv decides
     * where showError puts the message.
     */
    @BindBool(R.bool.tablet_ui) boolean isTablet;
    @BindBool(R.bool.tv_ui) boolean isTv;

    /**
     * Optional host callback, null until setListener; every call on it is guarded, so the view
     * still works without one.
     */
    private LoginListener listener;
    private final ToastFactory toaster;

    public BaseLoginStateView(LoginPresenter presenter, StringResolver resources, ToastFactory toaster) {
        super(presenter, resources);
        this.toaster = toaster;
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getContainerId() {
        return R.id.login_container;
    }

    @Override
    protected int getDefaultViewId() {
        // Returns a string resource id: tablets get login_activity_login_title and other devices
        // get login.
        return isTablet ? R.string.login_activity_login_title : R.string.login;
    }

    @Override
    public LoginStateType getStateType() {
        return LoginStateType.LOGIN;
    }

    public void trackLoginView() {
        presenter.loginWithGoogleOneTap();
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public boolean isBlocking() {
        // Blocks only when a listener exists and reports login as enabled; with no listener it
        // returns false.
        return listener != null && listener.isLoginEnabled();
    }

    @Override
    public void setButtonsVisibility(int visibility) {
        if (loginSsoButtonsContainer != null) {
            loginSsoButtonsContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setSsoSectionVisibility(int visibility) {
        // Toggles the same container as setButtonsVisibility, so both calls show or hide the whole
        // SSO block.
        if (loginSsoButtonsContainer != null) {
            loginSsoButtonsContainer.setVisibility(visibility);
        }
    }

    @Override
    public void showError(CharSequence errorMessage) {
        // On TV the error is always shown on the email field itself
        if (loginEmailEditText != null && loginEmailEditText.getVisibility() == View.VISIBLE) {
            // Off TV with a listener, the listener receives the email error. With no listener, the
            // field shows the error and takes focus, as it does on TV.
            if (!isTv && listener != null) {
                listener.onEmailError(errorMessage);
            } else {
                loginEmailEditText.setError(errorMessage);
                loginEmailEditText.requestFocus();
            }
        } else {
            // When the email field is missing or not visible, the message falls back to a long
            // toast.
            toaster.makeText2(errorMessage, Toast.LENGTH_LONG);
        }

        // Runs after either branch, so a listener gets showEmailError in addition to onEmailError
        // or the toast.
        if (listener != null) {
            listener.showEmailError(errorMessage);
        }
    }

    @Override
    public void setSsoButtonVisible(SsoProvider provider, boolean visible) {
        // A provider matching no branch changes nothing. A matching provider whose button is
        // missing returns early, and hidden buttons use GONE so they take no layout space.
        if (SsoProvider.FACEBOOK.equals(provider)) {
            if (loginFacebookButton == null) {
                return;
            }
            loginFacebookButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        } else if (SsoProvider.AMAZON.equals(provider)) {
            if (loginAmazonButton == null) {
                return;
            }
            loginAmazonButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        } else if (SsoProvider.GOOGLE.equals(provider)) {
            if (loginGoogleButton == null) {
                return;
            }
            loginGoogleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // Progress display is delegated: hideProgress calls listener.onCancel, showProgress calls
        // onBack and showSsoCancelled calls onResume, each doing nothing without a listener.
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void showProgress() {
        if (listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void showSsoCancelled() {
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void setForgotPasswordVisibility(int visibility) {
        if (orViewContainer != null) {
            orViewContainer.setVisibility(visibility);
        }
    }

    @Override
    public void setNativeFormVisibility(int visibility) {
        if (loginNativeForm != null) {
            loginNativeForm.setVisibility(visibility);
        }
    }

    @Override
    public void setLegalVisibility(int visibility) {
        if (loginAgbHintTextView != null) {
            loginAgbHintTextView.setVisibility(visibility);
        }
    }

    @Override
    public void showHtmlMessage(Spanned spanned) {
        if (loginAgbHintTextView != null) {
            loginAgbHintTextView.setText(spanned);
            // LinkMovementMethod makes link spans in the text respond to taps, which setText alone
            // does not do.
            loginAgbHintTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public FragmentActivity getHostFragment() {
        // Null before setListener, which callers such as focusAndHideKeyboard check for.
        return listener != null ? listener.getHostActivity() : null;
    }

    @Override
    public void bindView(View view) {
        // The superclass binding runs before the password field is read; if the layout has no
        // password field, no keyboard action is installed.
        super.bindView(view);
        if (loginPasswordEditText == null) {
            return;
        }
        // Labels the keyboard's action key with the login string under IME_ACTION_GO, the action
        // onEditorAction handles.
        loginPasswordEditText.setImeActionLabel(resources.getString(R.string.login), EditorInfo.IME_ACTION_GO);
        loginPasswordEditText.setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // GO hides the keyboard and submits as if the login button were pressed, consuming the
        // event. NONE is also reported as handled, and any other action returns false and gets
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            focusAndHideKeyboard(textView);
            onLoginClicked();
            return true;
        }
        return actionId == EditorInfo.IME_ACTION_NONE;
    }

    private void focusAndHideKeyboard(View v) {
        // The keyboard is hidden only if the view actually took focus and a host activity exists.
        if (v.requestFocus() && getHostFragment() != null) {
            ColorUtils.hideKeyboard(getHostFragment());
        }
    }

    @Optional
    @OnClick(R.id.login_sso_facebook)
    void onFacebookLoginClicked() {
        presenter.loginWithProvider(SsoProvider.FACEBOOK);
    }

    @Optional
    @OnClick(R.id.login_sso_google)
    void onGoogleLoginClicked() {
        presenter.loginWithProvider(SsoProvider.GOOGLE);
    }

    @Optional
    @OnClick(R.id.login_sso_amazon)
    void onAmazonLoginClicked() {
        presenter.loginWithProvider(SsoProvider.AMAZON);
    }

    @Optional
    @OnClick(R.id.login_register_button)
    void onRegisterClicked() {
        if (listener != null) {
            listener.onRegister();
        }
    }

    @Optional
    @OnClick(R.id.login_forgot_password)
    void onForgotPasswordClicked() {
        if (listener != null) {
            listener.onForgotPassword();
        }
    }

    @Optional
    @OnClick(R.id.login_button)
    void onLoginClicked() {
        // Login runs only when both fields exist, and the text is passed unchanged: empty fields
        // reach presenter.login as "" and "".
        if (loginEmailEditText != null && loginPasswordEditText != null) {
            String email = loginEmailEditText.getText().toString();
            String password = loginPasswordEditText.getText().toString();
            presenter.login(email, password);
        }
    }

    /**
     * Package-private callbacks implemented by the hosting screen, so only classes in this package
     * can implement it.
     */
    interface LoginListener {
        void onRegister();

        boolean isLoginEnabled();

        void onForgotPassword();

        void onCancel();

        void onBack();

        void onResume();

        void showEmailError(CharSequence errorMessage);

        FragmentActivity getHostActivity();

        void onEmailError(CharSequence errorMessage);
    }
}
