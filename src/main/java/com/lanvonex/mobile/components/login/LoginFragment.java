/*
 * Runs the login overlay. It inflates the login form into a container layout, registers itself
 * with LoginPresenter as host for three login states (LOGIN, IN_PROGRESS, FORGOT_PASSWORD), and
 * offers view methods that the presenters call to show, hide or restyle single widgets.
 * LoginPresenter drives state changes, back handling and activity results. LoginOverlayPresenter
 * renders the form for each state, scrolls it and sends the support email. Calls to the hosting
 * activity go through the LoginHost listener, which lives from onAttach to onDetach, and onDetach
 * undoes the state setup done in onViewCreated.
 */
package com.lanvonex.mobile.components.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnFocusChange;
import butterknife.Optional;

import com.lanvonex.core.component.channel.ChannelController;
import com.lanvonex.core.component.login.LoginState;
import com.lanvonex.core.component.login.LoginStateController;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.tracking.Tracking;

import androidx.core.content.ContextCompat;
import app.data.StringResolver;
import fragments.BaseFragment;
import app.di2.FragmentComponent;
import views.ScrollViewUtils;

import mg.telma.tvplay.R;

public class LoginFragment extends BaseFragment implements LoginStateController.StateHost, LoginView {
    /**
     * OnboardingActivity looks the fragment up by this tag, the simple class name, when back is
     * pressed.
     */
    static final String TAG = LoginFragment.class.getSimpleName();

    @Inject ChannelController channelController;
    @Inject EpgUpdateScheduler epgController;
    @Inject LoginOverlayPresenter overlayController;
    @Inject LoginPresenter loginManager;
    /**
     * Used only to test whether signupUrl is blank for isFormVisible.
     */
    @Inject StringResolver urlValidator;

    @BindView(R.id.overlay_toolbar) Toolbar toolbar;
    @BindView(R.id.overlay_toolbar_logo_view) View loginToolbarLogoView;
    @BindView(R.id.fullscreen_transparent_overlay) View fullOverlayView;

    @BindView(R.id.login_state_title) TextView loginTitleTextView;
    @BindView(R.id.login_confirmation_icon) View confirmationIcon;
    @BindView(R.id.login_header_logo) View loginHeaderLogoView;

    /**
     * Read from a boolean resource. When true, a tap on the full-screen overlay may dismiss the
     * overlay.
     */
    @BindBool(R.bool.tablet_ui) boolean isTablet;
    @BindView(R.id.login_forgot_password) TextView forgotPasswordTextView;
    @BindView(R.id.forgot_password_cancel) View forgotPasswordCancelButton;
    @BindView(R.id.til_forgot_password) View forgotPasswordEmailView;
    @BindView(R.id.overlay_container_view) View overlayContainerView;
    @BindView(R.id.forgot_password_customer_support) TextView forgotPasswordCustomerSupportView;
    @BindView(R.id.login_scrollview) ScrollView loginScrollView;

    private ActionBar actionBar;
    /**
     * The hosting activity, cast in onAttach and set to null in onDetach, so every use checks it
     * first.
     */
    private LoginHost listener;

    /**
     * Read once from the arguments in onCreate. Stays null if the factory was given no sign-up
     * URL.
     */
    private String signupUrl;


    /**
     * The activity must implement this, because onAttach casts its context to it. Any other host
     * throws ClassCastException there.
     */
    public interface LoginHost extends LoginCallbacks {
        void loadUrl(String url);

        void dismissOverlay();
    }

    public static class LoginFragmentFactory {
        /**
         * Only non-null values are stored, so a missing key reads back as null later. onCreate
         * reads only "signupUrl"; "start_screen" is not read in this class.
         */
        public LoginFragment newInstance(String startScreen, String signupUrl) {
            Bundle args = new Bundle();
            if (startScreen != null) {
                args.putString("start_screen", startScreen);
            }
            if (signupUrl != null) {
                args.putString("signupUrl", signupUrl);
            }

            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_overlay_login_container;
    }

    @Override
    protected void onComponentReady(FragmentComponent component) {
        component.injectLoginFragment(this);
    }

    @Override
    public void setTitle(int title) {
    }

    @Override
    public void setTitle(String title) {
        // Bound views can be null before binding or after unbinding, so each view method checks
        // its view before use.
        if (loginTitleTextView != null) {
            loginTitleTextView.setText(title);
        }
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.LOGIN;
    }


    @Override
    public void showForgotPasswordLink() {
        // Hides the header logo; showLoginFields makes it visible again.
        if (loginHeaderLogoView != null) {
            loginHeaderLogoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmailField() {
        // Makes the forgot-password email field visible; hideRetryButton sets it to GONE again.
        if (forgotPasswordEmailView != null) {
            forgotPasswordEmailView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoginFields() {
        if (loginHeaderLogoView != null) {
            loginHeaderLogoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showForgotPasswordFields() {
        // Only shows the overlay container; nothing in this class hides it.
        if (overlayContainerView != null) {
            overlayContainerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSupportLink() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scrollDown() {
        // The scroll view is an optional binding, so some layouts may not have it.
        if(loginScrollView!=null) {
            ScrollViewUtils.scrollToEnd(loginScrollView);
        }
    }

    @Override
    public void hideSupportLink() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoginHint() {
        if (loginToolbarLogoView != null) {
            loginToolbarLogoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isFormVisible() {
        // True when a non-blank sign-up URL came in the arguments; focusPassword asks the host to
        // load that same URL.
        return !urlValidator.isBlank(signupUrl);
    }

    @Override
    public void hideLoginFields() {
        if (toolbar != null) {
            // Switches the toolbar to nuance30, while showLoginOptions and applyToolbarStyle use
            // nuance10.
            toolbar.setBackgroundColor(getResources().getColor(R.color.nuance30));
        }
    }

    @Override
    public void onStateChanged(LoginState.LoginStateType stateType, boolean animate) {
        // The overlay presenter rebuilds the form for the new state and animates only when animate
        // is true.
        overlayController.showFormForLoginType(stateType, animate);
    }

    @Override
    public void onCancel() {
        // Channel and EPG updates are scheduled before the host is told, so they are queued even
        // when no listener is attached.
        channelController.scheduleUpdate();
        epgController.scheduleDefaultUpdate();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showPasswordInput() {
        if (loginToolbarLogoView != null) {
            loginToolbarLogoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePasswordInput() {
        if (forgotPasswordCustomerSupportView != null) {
            forgotPasswordCustomerSupportView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearErrors() {
        if (forgotPasswordTextView != null) {
            // OR-ing in the underline flag keeps the other paint flags, and repeated calls have no
            // extra effect.
            forgotPasswordTextView.setPaintFlags(forgotPasswordTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void hideResendButton() {
        if (confirmationIcon != null) {
            // Shows the confirmation icon; showEmailInput hides it.
            confirmationIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoginOptions() {
        if (toolbar != null) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.nuance10));
        }
    }

    @Override
    public void showEmailInput() {
        if (confirmationIcon != null) {
            confirmationIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to the login presenter after the base class has handled it.
        loginManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        listener = (LoginHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is retained across configuration changes, so signupUrl and the
        // injected presenters survive. The view is still rebuilt, so onViewCreated registers the
        // states again.
        setRetainInstance(true);
        // Needed so that the home (up) item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        Bundle extras = getArguments();
        if (extras != null) {
            signupUrl = extras.getString("signupUrl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutResId; a null view is passed straight back.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            return null;
        }

        ViewGroup container_included_layout = view.findViewById(R.id.include_container);
        // attachToRoot is true, so the login form is already part of the returned hierarchy.
        inflater.inflate(R.layout.fragment_login, container_included_layout, true);

        return view;
    }

    @Override
    public void onDetach() {
        // Mirrors onViewCreated. It hides the same three states, clears the presenter's host and
        // detaches the overlay presenter.
        super.onDetach();
        listener = null;
        loginManager.hideState(LoginState.LoginStateType.LOGIN);
        loginManager.hideState(LoginState.LoginStateType.IN_PROGRESS);
        loginManager.hideState(LoginState.LoginStateType.FORGOT_PASSWORD);
        loginManager.setHost(null);
        overlayController.detachView();
    }

    @OnFocusChange({R.id.login_email})
    @Optional
    void onEmailFocusChanged(boolean hasFocus) {
        // Scrolls the form to the bottom only when the email field gains focus; losing focus does
        // nothing.
        if (hasFocus) {
            overlayController.scrollToBottom();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Closes the soft keyboard for whichever view has focus before any navigation.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Back reaches the activity only when isBackAllowed is false. The key listener in
            // onViewCreated consumes BACK when it is true, so both paths follow the same rule.
            if (!loginManager.isBackAllowed()) {
                getActivity().onBackPressed();
            }

            // The home item counts as handled even when no navigation happens.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnFocusChange({R.id.login_password})
    @Optional
    void onPasswordFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            overlayController.scrollToBottom();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar becomes the activity's action bar first, so getSupportActionBar below
        // returns it.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);

            applyToolbarStyle();
        }

        actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Uses the standard back arrow, tinted with nuance90 through SRC_ATOP.
            Drawable upArrow = ContextCompat.getDrawable(getActivity(), R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.nuance90), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }

        // The host is set first, then the three states are shown in the same order onDetach hides
        // them, then the overlay presenter is attached.
        loginManager.setHost(this);
        loginManager.showState(LoginState.LoginStateType.LOGIN, view);
        loginManager.showState(LoginState.LoginStateType.IN_PROGRESS, view);
        loginManager.showState(LoginState.LoginStateType.FORGOT_PASSWORD, view);
        overlayController.attachView(this);

        // The root view takes focus so it gets key events. Returning true for BACK consumes the
        // key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return loginManager.isBackAllowed();
                }

                return false;
            }
        });

        // With no state, or a state left IN_PROGRESS (for example when the retained fragment
        // rebuilds its view mid-login), the form goes back to LOGIN without animation. Other
        // states such as FORGOT_PASSWORD are kept.
        LoginState currentState = loginManager.getCurrentState();
        if (currentState == null || LoginState.LoginStateType.IN_PROGRESS.equals(currentState.getStateType())) {
            loginManager.transitionTo(LoginState.LoginStateType.LOGIN, false);
        }

        overlayController.dismissLoginDialog();
        // Runs on every view creation, right after the login dialog is dismissed.
        loginManager.onSignInClicked();

        // Taps on the support text make the overlay presenter send a support email.
        forgotPasswordCustomerSupportView.setOnClickListener(this::onCustomerSupportClicked);

        // On tablets, a tap outside the form closes the overlay only if the host is attached and
        // the current state is dismissible.
        if (isTablet && fullOverlayView != null) {
            fullOverlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }

                    LoginState currentState = loginManager.getCurrentState();
                    if (currentState != null && currentState.isDismissible()) {
                        listener.dismissOverlay();
                    }
                }
            });
        }
    }

    @Override
    public void showLoginLink() {
        if (forgotPasswordCustomerSupportView != null) {
            forgotPasswordCustomerSupportView.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes the links in this text clickable.
            forgotPasswordCustomerSupportView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void onCustomerSupportClicked(View v) {
        overlayController.sendSupportEmail();
    }

    /**
     * Asks the host to load the sign-up URL; nothing happens once the fragment is detached.
     */
    @Override
    public void focusPassword() {
        if (listener != null) {
            listener.loadUrl(signupUrl);
        }
    }

    @Override
    public void showPasswordHint() {
        if (overlayContainerView != null) {
            overlayContainerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRetryButton() {
        if (forgotPasswordEmailView != null) {
            forgotPasswordEmailView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // Turns the home-as-up button on or off.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Called only when the toolbar is bound. Left padding comes from a dimension resource.
     * Elevation is set to zero only on API 21 and up, because setElevation does not exist below
     * that.
     */
    private void applyToolbarStyle() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.nuance10));
        toolbar.setPadding(
                (int) getResources().getDimension(R.dimen.login_toolbar_padding),
                0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0f);
        }
    }
}
