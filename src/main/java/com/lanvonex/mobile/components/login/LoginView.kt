/*
 * Declares the view operations that LoginOverlayPresenter drives. Each method shows, hides or sets
 * one part of the login overlay, or scrolls it or starts an activity; the presenter calls them
 * only while this view is attached.
 */
package com.lanvonex.mobile.components.login

import android.content.Intent

interface LoginView {
    fun setButtonsEnabled(enabled: Boolean)

    fun showForgotPasswordLink()

    fun hideEmailField()

    fun showLoginFields()

    fun showForgotPasswordFields()

    fun setTitle(title: String)

    fun showSupportLink()

    fun scrollDown()

    fun hideSupportLink()

    fun showLoginHint()

    fun hideLoginFields()

    fun showPasswordInput()

    fun hidePasswordInput()

    fun clearErrors()

    fun hideResendButton()

    fun showLoginOptions()

    fun showEmailInput()

    fun showLoginLink()

    fun startActivity(intent: Intent)

    fun showPasswordHint()

    fun hideRetryButton()
}
