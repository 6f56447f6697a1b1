/*
 * Presents a login overlay by calling into an attached LoginView. It switches the view between the
 * login form and the forgot-password form, and it also opens a support email and scrolls the view
 * after a delay. A view is set with attachView and cleared with detachView, which also cancels any
 * pending scroll. While no view is attached, view updates do nothing, and the email intent is
 * built but never started.
 */
package com.lanvonex.mobile.components.login

import android.content.ActivityNotFoundException
import android.content.Intent
import com.lanvonex.core.component.login.LoginState
import app.base.DefaultTenantConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppDispatchers
import logging.Logger
import mg.telma.tvplay.R
import app.data.IntentFactory
import app.data.StringResolver
import app.data.UriFactory

class LoginOverlayPresenter(
        private val stringProvider: StringResolver,
        private val intentProvider: IntentFactory,
        private val uriProvider: UriFactory,
        private val variant: DefaultTenantConfig
) {

    /**
     * Null when detached; every use goes through ?. or an early return, so calls made after
     * detachView do not touch a view.
     */
    private var loginView: LoginView? = null
    /**
     * Holds only the most recently launched scroll job, which is the one detachView cancels.
     */
    private var scrollJob: Job? = null
    private val scope = CoroutineScope(AppDispatchers.main())

    fun attachView(loginView: LoginView) {
        this.loginView = loginView
    }

    fun detachView() {
        scrollJob?.cancel()
        this.loginView = null
    }

    fun sendSupportEmail() {
        // ACTION_SENDTO with a mailto: URI built from the tenant's support address, plus a subject
        // taken from string resources.
        val intent = intentProvider.createActionIntent(Intent.ACTION_SENDTO)
        intent.run {
            type = "text/plain"
            data = uriProvider.createBuilder("mailto:${variant.getSupportEmail()}").build()
            putExtra(Intent.EXTRA_SUBJECT, stringProvider.getString(R.string.customer_support_email_subject))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Thrown when no installed app can handle the intent; it is logged and not rethrown.
        try {
            loginView?.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Logger.logExceptionWithMessage(TAG, "Problem starting intent", ex)
        }
    }

    fun scrollToBottom() {
        scrollJob = scope.launch {
            // Waits 600 ms before scrolling; if the view was detached meanwhile, the ?. call does
            // nothing.
            delay(600)
            loginView?.scrollDown()
        }
    }

    fun dismissLoginDialog() {
        loginView?.clearErrors()
    }

    fun showFormForLoginType(stateType: LoginState.LoginStateType, isSignInEmailSent: Boolean) {
        val loginView = loginView ?: return
        when (stateType) {
            LoginState.LoginStateType.LOGIN -> loginView.apply {
                setTitle(stringProvider.getString(R.string.login))
                showLoginFields()

                showEmailInput()
                showPasswordInput()
                showPasswordHint()

                setButtonsEnabled(true)
                showLoginOptions()

                // The support link is shown only for tenants whose config reports usesNewLogin().
                if (variant.usesNewLogin()) {
                    showSupportLink()
                } else {
                    hideSupportLink()
                }
            }
            LoginState.LoginStateType.FORGOT_PASSWORD -> {
                loginView.showForgotPasswordFields()
                loginView.hideLoginFields()

                // Sent state: resend and retry are hidden and the buttons are disabled, leaving
                // the login hint and login link.
                if (isSignInEmailSent) {
                    loginView.apply {
                        setTitle(stringProvider.getString(R.string.sign_in_email_sent))
                        hideResendButton()
                        showLoginHint()
                        showLoginLink()
                        setButtonsEnabled(false)
                        hideRetryButton()
                    }
                }

                // Not-sent state: email input shown, password input hidden, buttons enabled.
                if (!isSignInEmailSent) {
                    loginView.apply {
                        setTitle(stringProvider.getString(R.string.sign_in_button_forgot_password))
                        showForgotPasswordLink()
                        showEmailInput()
                        showLoginHint()
                        hidePasswordInput()
                        setButtonsEnabled(true)
                        hideEmailField()
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {
        private const val TAG = "LoginPresenter"
    }
}
