/*
 * Binds LoginFragment's annotated fields to views found under the source view and wires the focus
 * listeners for the email and password fields; unbind reverses all of it. Required lookups throw
 * when a view is missing. findViewById and optional lookups leave the field null, which is why the
 * fragment checks views before use. A binding can be unbound only once.
 */
package com.lanvonex.mobile.components.login;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import mg.telma.tvplay.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept so unbind can remove the focus listeners. Null when the layout has no such field.
   */
  private View emailView;
  private View passwordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.overlay_toolbar, "field 'toolbar'", Toolbar.class);
    target.loginToolbarLogoView = source.findViewById(R.id.overlay_toolbar_logo_view);
    target.fullOverlayView = source.findViewById(R.id.fullscreen_transparent_overlay);
    target.loginTitleTextView = Utils.findRequiredViewAsType(source, R.id.login_state_title, "field 'loginTitleTextView'", TextView.class);
    target.confirmationIcon = source.findViewById(R.id.login_confirmation_icon);
    target.loginHeaderLogoView = Utils.findRequiredView(source, R.id.login_header_logo, "field 'loginHeaderLogoView'");
    target.forgotPasswordTextView = Utils.findRequiredViewAsType(source, R.id.login_forgot_password, "field 'forgotPasswordTextView'", TextView.class);
    target.forgotPasswordCancelButton = source.findViewById(R.id.forgot_password_cancel);
    target.forgotPasswordEmailView = Utils.findRequiredView(source, R.id.til_forgot_password, "field 'forgotPasswordEmailView'");
    target.forgotPasswordCustomerSupportView = Utils.findOptionalViewAsType(source, R.id.forgot_password_customer_support, "field 'forgotPasswordCustomerSupportView'", TextView.class);
    target.overlayContainerView = Utils.findRequiredView(source, R.id.overlay_container_view, "field 'overlayContainerView'");
    target.loginScrollView = Utils.findOptionalViewAsType(source, R.id.login_scrollview, "field 'loginScrollView'", ScrollView.class);
    View view;
    // Email and password fields are optional, so a listener is attached only if the view exists,
    // matching @Optional on the fragment's handlers.
    view = source.findViewById(R.id.login_email);
    if (view != null) {
      emailView = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onEmailFocusChanged(p1);
        }
      });
    }
    view = source.findViewById(R.id.login_password);
    if (view != null) {
      passwordView = view;
      view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.onPasswordFocusChanged(p1);
        }
      });
    }
    // isTablet comes from a resource, not from a view.
    target.isTablet = source.getContext().getResources().getBoolean(R.bool.tablet_ui);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target is cleared right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toolbar = null;
    target.loginToolbarLogoView = null;
    target.fullOverlayView = null;
    target.loginTitleTextView = null;
    target.confirmationIcon = null;
    target.loginHeaderLogoView = null;
    target.forgotPasswordTextView = null;
    target.forgotPasswordCancelButton = null;
    target.forgotPasswordEmailView = null;
    target.forgotPasswordCustomerSupportView = null;
    target.overlayContainerView = null;
    target.loginScrollView = null;

    // Removing the listeners stops focus changes from reaching a fragment that is no longer bound.
    if (emailView != null) {
      emailView.setOnFocusChangeListener(null);
      emailView = null;
    }
    if (passwordView != null) {
      passwordView.setOnFocusChangeListener(null);
      passwordView = null;
    }
  }
}
