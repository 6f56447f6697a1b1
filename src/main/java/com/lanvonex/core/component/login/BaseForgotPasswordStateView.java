/*
 * Drives the forgot-password step of the login flow. Edits in the email field go to
 * ResetPasswordPresenter.validateEmail, and submit sends the typed address to
 * requestPasswordReset. The presenter's callbacks are then applied to the hint text, email field,
 * submit button and cancel button. Effects outside this view, such as finding the activity, back
 * handling, dismissal and error display, go through the ForgotPasswordListener set by setListener.
 * Without a listener those calls do nothing or return false or null. bindView must run before text
 * is watched, and showView asks the presenter for the initial form.
 */
package com.lanvonex.core.component.login;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.SimpleTextWatcher;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnClick;

import app.core.ColorUtils;

import app.data.StringResolver;

import mg.telma.tvplay.R;

public class BaseForgotPasswordStateView extends LoginState<ResetPasswordPresenter> implements ResetPasswordPresenter.ResetPasswordView {
  /**
   * Read from a resource. On TV the submit button stays visible after confirmation, showKeyboard
   * leaves cancel visible, and errors are shown on the email field itself.
   */
  @BindBool(R.bool.tv_ui)
  boolean isTv;
  
  @BindView(R.id.forgot_password_reset_hint)
  TextView forgotPasswordResetHintTextView;
  
  @BindView(R.id.forgot_password_email)
  EditText forgotPasswordEmailEditText;
  
  @BindView(R.id.forgot_password_submit)
  View forgotPasswordSubmitButton;
  
  @BindView(R.id.forgot_password_cancel)
  Button forgotPasswordCancelButton;
  
  /**
   * Null until setListener is called, and every method that uses it checks for null first.
   */
  private ForgotPasswordListener listener;
  
  public BaseForgotPasswordStateView(ResetPasswordPresenter presenter, StringResolver stringResolver) {
    super(presenter, stringResolver);
  }
  
  private void hideKeyboard() {
    // The activity comes from the listener, so with no listener this is a no-op.
    FragmentActivity activity = findActivity();
    if (activity != null)
      ColorUtils.hideKeyboard(activity); 
  }
  
  public void setListener(ForgotPasswordListener listener) {
    this.listener = listener;
  }
  
  TextWatcher createTextWatcher() {
    return new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
          // Fires on every edit, including text set through setEmail, so validation tracks each
          // change.
          BaseForgotPasswordStateView.this.presenter.validateEmail(text);
        }
      };
  }
  
  public FragmentActivity findActivity() {
    // Returns null when no listener has been set.
    return (this.listener != null) ? this.listener.getHostActivity() : null;
  }
  
  @Override
  protected int getContainerId() {
    return R.id.forgot_password_container;
  }
  
  @Override
  protected int getDefaultViewId() {
    return R.string.sign_in_button_forgot_password;
  }
  
  @Override
  public LoginState.LoginStateType getStateType() {
    return LoginState.LoginStateType.FORGOT_PASSWORD;
  }
  
  @Override
  public void hideBackButton() {
    if (this.forgotPasswordCancelButton != null)
      this.forgotPasswordCancelButton.setVisibility(0); 
  }
  
  @Override
  public void hideForm() {
    if (this.listener != null)
      this.listener.handleBack(); 
  }
  
  @Override
  public void hideLoading() {
    if (this.listener != null)
      this.listener.onFinished(); 
  }
  
  @Override
  public boolean isBlocking() {
    // Returns false without a listener, otherwise the result of handleBack, which also runs the
    // host's back handling.
    return (this.listener != null && this.listener.handleBack());
  }
  
  @Override
  public boolean isDismissible() {
    return true;
  }
  
  @OnClick(R.id.forgot_password_cancel)
  void onForgotPasswordCancel() {
    this.presenter.onStart();
  }
  
  @OnClick(R.id.forgot_password_submit)
  void onForgotPasswordSubmitted() {
    // The address is passed to the presenter exactly as typed, without trimming.
    String str = this.forgotPasswordEmailEditText.getText().toString();
    hideKeyboard();
    this.presenter.requestPasswordReset(str);
  }
  
  @Override
  public void setButtonText(CharSequence text) {
    if (this.forgotPasswordCancelButton != null)
      this.forgotPasswordCancelButton.setText(text); 
  }
  
  @Override
  public void setEmail(CharSequence email) {
    // Setting text triggers the watcher added in bindView, so the new value is validated as well.
    this.forgotPasswordEmailEditText.setText(email);
  }
  
  @Override
  public void setSubmitEnabled(boolean enabled) {
    if (this.forgotPasswordSubmitButton == null)
      return; 
    // The submit button is a plain View. Turning off focusability along with enabled state keeps
    // focus navigation from landing on it.
    this.forgotPasswordSubmitButton.setEnabled(enabled); 
    this.forgotPasswordSubmitButton.setFocusable(enabled);
  }
  
  @Override
  public void setTitle(CharSequence title) {
    this.forgotPasswordResetHintTextView.setText(title);
  }
  
  @Override
  public void showBackButton() {
    if (this.forgotPasswordCancelButton != null) {
      // 0 is View.VISIBLE; focus then moves to the cancel button.
      this.forgotPasswordCancelButton.setVisibility(0);
      this.forgotPasswordCancelButton.requestFocus(); 
    }
  }
  
  @Override
  public void showConfirmation() {
    // 8 is View.GONE; on TV the submit button is left visible.
    if (this.forgotPasswordSubmitButton != null && !this.isTv)
      this.forgotPasswordSubmitButton.setVisibility(8); 
  }
  
  @Override
  public void showEmailInput() {
    if (this.forgotPasswordSubmitButton != null)
      this.forgotPasswordSubmitButton.setVisibility(0); 
  }
  
  @Override
  public void showError(CharSequence error) {
    // On phones with a listener, the error is routed to the host. On TV, or with no listener, it
    // is set on the EditText.
    if (!this.isTv && this.listener != null) {
      this.listener.onEmailError(error);
    } else {
      this.forgotPasswordEmailEditText.setError(error);
    } 
    // The listener is also notified with the same error text, whichever branch ran.
    if (this.listener != null)
      this.listener.onEmailChanged(error); 
  }
  
  @Override
  public void showKeyboard() {
    if (this.forgotPasswordCancelButton != null && !this.isTv)
      this.forgotPasswordCancelButton.setVisibility(8); 
  }
  
  @Override
  public void showLoading() {
    if (this.listener != null)
      this.listener.onDismissed(); 
  }
  
  @Override
  public void bindView(View view) {
    // The base class binds the fields first. The watcher is attached only after that, and only if
    // the email field was found.
    super.bindView(view);
    if (this.forgotPasswordEmailEditText != null)
      this.forgotPasswordEmailEditText.addTextChangedListener(createTextWatcher()); 
  }
  
  @Override
  public void showView() {
    super.showView();
    // Runs after the base view is shown, so the presenter fills in the initial form on visible
    // widgets.
    this.presenter.showInitialForm();
  }
  
  /**
   * Callbacks to the hosting screen. getHostActivity supplies the activity used for hiding the
   * keyboard, and the result of handleBack doubles as isBlocking.
   */
  interface ForgotPasswordListener {
    FragmentActivity getHostActivity();
    
    boolean handleBack();
    
    void onDismissed();
    
    void onEmailChanged(CharSequence text);
    
    void onEmailError(CharSequence text);
    
    void onFinished();
  }
}
