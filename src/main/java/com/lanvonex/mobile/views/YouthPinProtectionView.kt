/*
 * A FrameLayout implementing PinInputView that inflates four single-character PIN fields and
 * relays input to a YouthPinPresenter. Typing into a field moves focus to the next one, and
 * non-blank text in the fourth field submits all four texts to the presenter. Key presses are
 * forwarded together with the field's index. Setting the presenter attaches this view to it and
 * hides the keyboard, while detaching from the window notifies the presenter and drops it. Every
 * visibility change reports whether the view is now visible. The other PinInputView calls map to
 * widget updates, keyboard handling, or the injected toast, snackbar and dialog helpers.
 */
package com.lanvonex.mobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.github.lzyzsd.circleprogress.DonutProgress
import com.lanvonex.android.coremodule.util.bindView
import extensions.onTextChanged
import mg.telma.tvplay.R
import app.pin.PinInputView
import app.pin.YouthPinPresenter
import app.data.DialogPresenter
import app.data.SnackbarPresenter
import app.toast.ToastFactory

class YouthPinProtectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PinInputView {

    /**
     * A non-null presenter gets onViewAttached with this view right away; assigning null only
     * hides the keyboard.
     */
    var youthPinPresenter: YouthPinPresenter? = null
        set(value) {
            field = value
            value?.onViewAttached(this)
            hideKeyboard()
        }

    /**
     * These helpers are optional, and each call through them is skipped while they are unset.
     */
    var toastProvider: ToastFactory? = null
    var snackBarProvider: SnackbarPresenter? = null
    var alertDialogProvider: DialogPresenter? = null

    private val inputFields: View by bindView(R.id.youth_pin_input_fields)

    private val pinBlockedViews: View by bindView(R.id.youth_pin_input_blocked_views)

    private val headingTextView by bindView<TextView>(R.id.youth_pin_heading_text_view)
    private val contentTextView by bindView<TextView>(R.id.youth_pin_content_text_view)
    private val forgotPinView by bindView<TextView>(R.id.forgot_pin_view)

    private val pinField1 by bindView<EditText>(R.id.youth_pin_input_field_1)
    private val pinField2 by bindView<EditText>(R.id.youth_pin_input_field_2)
    private val pinField3 by bindView<EditText>(R.id.youth_pin_input_field_3)
    private val pinField4 by bindView<EditText>(R.id.youth_pin_input_field_4)

    private val blockedProgress by bindView<DonutProgress>(R.id.youth_pin_input_blocked_progress)

    /**
     * Created once and shared by all four fields in setupPinFields.
     */
    private val touchListener = View.OnTouchListener { view, motionEvent ->
        onPinFieldTouch(view, motionEvent)
    }

    private val keyListener = View.OnKeyListener { view, keyCode, keyEvent ->
        onPinKey(view, keyCode, keyEvent)
    }

    init {
        // setupPinFields relies on keyListener and touchListener, which are declared above this
        // block and are therefore already initialized.
        LayoutInflater.from(context).inflate(R.layout.view_youth_pin_input, this)
        setupPinFields()
    }

    private fun onPinKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Maps the field's id to its 0-based position, and any other id is reported as index 0.
        // Without a presenter the key is left unhandled (false).
        val index = when (view.id) {

            R.id.youth_pin_input_field_1 -> 0
            R.id.youth_pin_input_field_2 -> 1
            R.id.youth_pin_input_field_3 -> 2
            R.id.youth_pin_input_field_4 -> 3

            else -> 0

        }
        return youthPinPresenter?.onPinKeyPressed(view, index, keyCode, keyEvent) ?: false
    }

    /**
     * Empties the given field and moves focus into it; null does nothing.
     */
    private fun clearAndFocus(text: EditText?) {
        text?.setText("")
        text?.requestFocus()
    }

    override fun clearPinInput() {
        // Hides the whole view and leaves the field texts as they are; through setVisibility the
        // presenter is told the view is not visible.
        this.visibility = View.GONE
    }

    private fun setupPinFields() {
        // One masking transformation instance is shared by all four fields.
        val masked = PinMaskTransformation()
        for (pinField in listOf(pinField1, pinField2, pinField3, pinField4)) {
            pinField.setOnKeyListener(keyListener)
            pinField.transformationMethod = masked
            pinField.setOnTouchListener(touchListener)
        }

        // Any non-empty text, even a space, moves focus onward, so the chain fills from left to
        // right as the user types.
        pinField1.onTextChanged { text -> if (!text.isNullOrEmpty()) pinField2.requestFocus() }
        pinField2.onTextChanged { text -> if (!text.isNullOrEmpty()) pinField3.requestFocus() }
        pinField3.onTextChanged { text -> if (!text.isNullOrEmpty()) pinField4.requestFocus() }
        // Only the last field submits, and only for text that is not blank, so whitespace here
        // does nothing. The texts of all four fields are sent, even if earlier ones are empty.
        pinField4.onTextChanged { text ->
            if (!text.isNullOrBlank()) {
                youthPinPresenter?.submitPin(
                    pinField1.text.toString(),
                    pinField2.text.toString(),
                    pinField3.text.toString(),
                    pinField4.text.toString()
                )
            }
        }

        forgotPinView.setOnClickListener { view -> onForgotPinClick(view) }
    }

    private fun onForgotPinClick(view: View?) {
        // The forgot-PIN link only asks the presenter to hide its spinner.
        youthPinPresenter?.hideSpinner()
    }

    private fun onPinFieldTouch(view: View, event: MotionEvent): Boolean {
        // On ACTION_DOWN the touch is consumed, and showLoading focuses the first field and
        // requests the keyboard, so tapping any field lands on the first one. Every other action
        // returns false, and normal handling continues.
        if (event.action == MotionEvent.ACTION_DOWN) {
            showLoading()
            // Since the touch is consumed here, performClick keeps click handling and
            // accessibility click events intact.
            view.performClick()
        } else return false
        return true
    }

    override fun showKeyboard() {
        // Opens the forgot-PIN dialog through the dialog helper; no keyboard is involved.
        alertDialogProvider?.showPinForgotDialog()
    }

    /**
     * Uses the first field's window token, so the keyboard is hidden for the window that hosts the
     * fields.
     */
    override fun hideKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(pinField1.windowToken, 0)
    }

    override fun showLoading() {
        val manager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Focus is cleared and then requested again, so pinField1 ends up focused before the
        // keyboard is requested implicitly for it.
        pinField1.clearFocus()
        pinField1.requestFocus()
        manager.showSoftInput(pinField1, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideLoading() { }

    override fun showRemainingAttempts(attemptsRemaining: Int) {
        // The count picks which field to empty and focus: 0 gives the first field and 3 the
        // fourth, so 2 clears and focuses pinField3. Other values change nothing.
        when (attemptsRemaining) {
            0 -> clearAndFocus(pinField1)
            1 -> clearAndFocus(pinField2)
            2 -> clearAndFocus(pinField3)
            3 -> clearAndFocus(pinField4)
        }
    }

    override fun showBlockedViews() {
    }

    override fun hideBlockedViews() {
    }

    /**
     * Checks only this view's own visibility, unlike View.isShown, which also checks ancestors.
     */
    override fun isShown(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun showMessage(message: String) {
        // The snackbar's retry action asks the presenter to show the forgot-PIN view.
        snackBarProvider?.showRetry(message) { view ->
            onPinBlockedRetryClick(view)
        }
    }

    private fun onPinBlockedRetryClick(view: View) {
        youthPinPresenter?.showForgotPinView()
    }

    override fun showPinError(contentText: String, showBackground: Boolean) {
        contentTextView.text = contentText
        contentTextView.isActivated = showBackground
    }

    override fun showSubtitle(configurationErrorText: String) {
        toastProvider?.makeText2(configurationErrorText, Toast.LENGTH_LONG)
    }

    override fun showForgotPin() {
        // Dismisses any snackbar first, then empties all fields and refocuses the first one.
        snackBarProvider?.dismissSnackbar()
        clearPinFields()
    }

    override fun setPinInputMode(mode: Int) {
    }

    override fun onDetachedFromWindow() {
        // The presenter is notified first and then dropped through the setter, which also hides
        // the keyboard.
        super.onDetachedFromWindow()
        youthPinPresenter?.onViewDetached()
        youthPinPresenter = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach the presenter is null, so this reconnects only one that was set again in
        // the meantime. A presenter set before the view is attached gets onViewAttached twice:
        // once from the setter and once here.
        youthPinPresenter?.onViewAttached(this)
    }

    override fun finish() {
        // Makes the view visible, which through setVisibility also notifies the presenter.
        this.visibility = View.VISIBLE
    }

    override fun setBlockedProgress(progress: Int) {
        blockedProgress.progress = progress.toFloat()
    }

    override fun setForgotPinViewVisible(visible: Boolean) {
        forgotPinView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPinBlockedViewsVisible(visible: Boolean) {
        pinBlockedViews.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPinHeadingText(headingText: String) {
        headingTextView.text = headingText
    }

    override fun setPinInputFieldsVisible(visible: Boolean) {
        inputFields.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setVisibility(visibility: Int) {
        // Every change, including those from clearPinInput and finish, tells the presenter whether
        // the view is now VISIBLE. INVISIBLE and GONE both report false.
        super.setVisibility(visibility)
        youthPinPresenter?.onPinFieldsFocusChanged(visibility == View.VISIBLE)
    }

    fun clearPinFields() {
        // Emptying fires each field's text listener with empty text, which neither advances focus
        // nor submits. Focus then returns to the first field.
        pinField4.setText("")
        pinField3.setText("")
        pinField2.setText("")
        pinField1.setText("")

        pinField1.requestFocus()
    }
}
