/*
 * Connects BaseLoginStateView to an inflated view tree. The constructor looks up each id in
 * source, stores the result in the target's fields, attaches debounced click listeners that call
 * the target's handler methods, and reads the tablet and TV flags from resources. A missing id
 * leaves its field null and gets no listener. Clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears everything once and throws if called again.
 */
package com.lanvonex.core.component.login;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import mg.telma.tvplay.R;

import butterknife.Unbinder;

public class BaseLoginStateView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private BaseLoginStateView target;

  /**
   * Kept apart from the target's fields because the login and forgot-password buttons have no
   * target field, and unbind must reach every view that got a listener.
   */
  private View facebookButton;

  private View googleButton;

  private View amazonButton;

  private View registerButton;

  private View loginButton;

  private View forgotPasswordButton;

  public BaseLoginStateView_ViewBinding(final BaseLoginStateView target, View source) {
    this.target = target;

    // findViewById returns null for an absent id, which matches the nullable target fields.
    target.loginSsoButtonsContainer = source.findViewById(R.id.login_sso_container);
    View view;
    view = source.findViewById(R.id.login_sso_facebook);
    target.loginFacebookButton = view;
    if (view != null) {
      facebookButton = view;
      // Butterknife's DebouncingOnClickListener calls doClick and ignores a further click that
      // arrives before the first one has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFacebookLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_sso_google);
    target.loginGoogleButton = view;
    if (view != null) {
      googleButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGoogleLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_sso_amazon);
    target.loginAmazonButton = view;
    if (view != null) {
      amazonButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAmazonLoginClicked();
        }
      });
    }
    // findOptionalViewAsType returns null for a missing id; the quoted field name appears in its
    // error if the view has the wrong type.
    target.loginEmailEditText = Utils.findOptionalViewAsType(source, R.id.login_email, "field 'loginEmailEditText'", EditText.class);
    target.loginPasswordEditText = Utils.findOptionalViewAsType(source, R.id.login_password, "field 'loginPasswordEditText'", EditText.class);
    target.loginNativeForm = source.findViewById(R.id.login_form);
    view = source.findViewById(R.id.login_register_button);
    target.loginRegisterButton = view;
    if (view != null) {
      registerButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRegisterClicked();
        }
      });
    }
    target.orViewContainer = source.findViewById(R.id.login_sso_or_container);
    target.loginAgbHintTextView = Utils.findOptionalViewAsType(source, R.id.login_agb_hint, "field 'loginAgbHintTextView'", TextView.class);
    // These two buttons only get listeners; the target has no fields for them.
    view = source.findViewById(R.id.login_button);
    if (view != null) {
      loginButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLoginClicked();
        }
      });
    }
    view = source.findViewById(R.id.login_forgot_password);
    if (view != null) {
      forgotPasswordButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onForgotPasswordClicked();
        }
      });
    }
    // Booleans come from the context's resources, so they follow the configuration qualifiers in
    // effect for that context.
    Resources res = source.getContext().getResources();
    target.isTablet = res.getBoolean(R.bool.tablet_ui);
    target.isTv = res.getBoolean(R.bool.tv_ui);
  }

  @Override
  public void unbind() {
    BaseLoginStateView target = this.target;
    // A second unbind throws IllegalStateException. The local copy lets this.target be cleared
    // before the target's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's null checks make its view methods skip their work, and showError
    // falls back to a toast.
    target.loginSsoButtonsContainer = null;
    target.loginFacebookButton = null;
    target.loginGoogleButton = null;
    target.loginAmazonButton = null;
    target.loginEmailEditText = null;
    target.loginPasswordEditText = null;
    target.loginNativeForm = null;
    target.loginRegisterButton = null;
    target.orViewContainer = null;
    target.loginAgbHintTextView = null;

    // Only views that received a listener are non-null here, so these checks skip ids missing from
    // the layout.
    if (facebookButton != null) {
      facebookButton.setOnClickListener(null);
      facebookButton = null;
    }
    if (googleButton != null) {
      googleButton.setOnClickListener(null);
      googleButton = null;
    }
    if (amazonButton != null) {
      amazonButton.setOnClickListener(null);
      amazonButton = null;
    }
    if (registerButton != null) {
      registerButton.setOnClickListener(null);
      registerButton = null;
    }
    if (loginButton != null) {
      loginButton.setOnClickListener(null);
      loginButton = null;
    }
    if (forgotPasswordButton != null) {
      forgotPasswordButton.setOnClickListener(null);
      forgotPasswordButton = null;
    }
  }
}
