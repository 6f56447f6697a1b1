package app.pin

/**
 * Screen operations a PIN entry view exposes. They cover input mode and heading, errors with a
 * last-try flag, blocked views and progress, remaining attempts, keyboard, loading and messages,
 * and closing through finish. isShown reports the view's visibility.
 */
interface PinInputView {
    fun setPinInputMode(mode: Int)

    fun setForgotPinViewVisible(visible: Boolean)

    fun setPinHeadingText(text: String)

    fun showPinError(message: String, isLastTry: Boolean)

    fun hideBlockedViews()

    fun clearPinInput()

    fun showMessage(message: String)

    fun hideKeyboard()

    fun showKeyboard()

    fun finish()

    fun showLoading()

    fun showSubtitle(subtitle: String)

    fun showForgotPin()

    fun showBlockedViews()

    fun hideLoading()

    fun showRemainingAttempts(attempts: Int)

    fun setPinBlockedViewsVisible(visible: Boolean)

    fun setBlockedProgress(progress: Int)

    fun setPinInputFieldsVisible(visible: Boolean)
    fun isShown(): Boolean
}
