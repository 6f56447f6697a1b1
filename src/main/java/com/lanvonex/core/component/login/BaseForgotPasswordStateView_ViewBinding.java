/*
 * Connects BaseForgotPasswordStateView to its inflated layout for ButterKnife. The constructor
 * looks up the hint, email, submit and cancel views, assigns them to the target's fields, wires
 * the submit and cancel clicks to the target's handlers, and reads the tv_ui flag. unbind reverses
 * this by clearing the fields and click listeners, and it may run only once.
 */
package com.lanvonex.core.component.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mg.telma.tvplay.R;

public class BaseForgotPasswordStateView_ViewBinding implements Unbinder {
  private BaseForgotPasswordStateView target;
  
  private View submitView;
  
  private View cancelView;
  
  /**
   * Each required lookup fails immediately if the layout lacks the view or it has the wrong type,
   * so every layout used with this state must contain all four ids.
   */
  public BaseForgotPasswordStateView_ViewBinding(BaseForgotPasswordStateView target, View source) {
    this.target = target;
    target.forgotPasswordResetHintTextView = Utils.findRequiredViewAsType(source, R.id.forgot_password_reset_hint, "field 'forgotPasswordResetHintTextView'", TextView.class);
    target.forgotPasswordEmailEditText = Utils.findRequiredViewAsType(source, R.id.forgot_password_email, "field 'forgotPasswordEmailEditText'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.forgot_password_submit, "field 'forgotPasswordSubmitButton' and method 'onForgotPasswordSubmitted'");
    target.forgotPasswordSubmitButton = view;
    this.submitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot send two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onForgotPasswordSubmitted();
          }
        });
    // The cancel view is kept untyped in cancelView for unbinding, while the target receives it
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.forgot_password_cancel, "field 'forgotPasswordCancelButton' and method 'onForgotPasswordCancel'");
    target.forgotPasswordCancelButton = Utils.castView(view, R.id.forgot_password_cancel, "field 'forgotPasswordCancelButton'", Button.class);
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onForgotPasswordCancel();
          }
        });
    // The flag comes from the source view's resources, so it follows the configuration of that
    // context.
    target.isTv = source.getContext().getResources().getBoolean(R.bool.tv_ui);
  }
  
  /**
   * Clears the target reference before the fields, so a second call sees null and throws instead
   * of touching the released views.
   */
  @Override
  public void unbind() {
    BaseForgotPasswordStateView baseForgotPasswordStateView = this.target;
    if (baseForgotPasswordStateView != null) {
      this.target = null;
      baseForgotPasswordStateView.forgotPasswordResetHintTextView = null;
      baseForgotPasswordStateView.forgotPasswordEmailEditText = null;
      baseForgotPasswordStateView.forgotPasswordSubmitButton = null;
      baseForgotPasswordStateView.forgotPasswordCancelButton = null;
      this.submitView.setOnClickListener(null);
      this.submitView = null;
      this.cancelView.setOnClickListener(null);
      this.cancelView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
