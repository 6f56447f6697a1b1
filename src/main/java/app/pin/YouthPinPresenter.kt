/*
 * Drives a four-digit PIN entry screen through a small state machine. updatePinState logs each
 * transition and stores the new WatchState. It then renders that state as attempt warnings, a
 * timed block, a scheduled return to entry or a configuration error. Two timers share the screen:
 * the countdown updates the block display through onTick2 and onFinish2, and the delayed runner
 * brings entry back through onExpired. The view may come and go while state keeps updating, and
 * view calls are skipped while none is attached. Complete digit sets are concatenated and handed
 * to the listener.
 */
package app.pin

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import tracking.ZTracker
import app.analytics.events.ParentalPinRequestEvent
import app.analytics.events.TrackingEvents
import app.core.CountdownController
import app.data.AmazonDeviceDetector
import app.data.StringResolver
import com.lanvonex.android.coremodule.util.DelayedRunner
import logging.Logger
import mg.telma.tvplay.R
import org.joda.time.Period
import org.joda.time.DateTime
import org.joda.time.format.PeriodFormatterBuilder
import app.pin.PinInputView as ComponentStateView

class YouthPinPresenter(
    private val pinRequiredTimer: DelayedRunner,
    private val pinBlockedTimer: CountdownController,
    private val stringProvider: StringResolver,
    private val amazonLibraryCheck: AmazonDeviceDetector,
    private val zTracker: ZTracker,
    private val logPinStateChangesUseCase: PinStateTracker,
) : DelayedRunner.Callback, CountdownController.TickListener {

    private var view: ComponentStateView? = null
    private var listener: PinListener? = null
    /**
     * -1 means no known count, as when fresh or after a block ends. 0 means blocked, which stops
     * the centre key from starting a submit in onPinKeyPressed. Otherwise it holds the latest
     * state's maxAttempts.
     */
    private var pinAttemptsLeft: Int = -1
    /**
     * Holds the last state given to updatePinState. onViewAttached replays it, so a view attached
     * later still shows the current state.
     */
    private var pinInputState: WatchState = Initial
    /**
     * Built on first use; it prints minutes and seconds, each padded to two digits, so 65000 ms
     * prints as 01:05.
     */
    private val durationFormatter = lazy {
        PeriodFormatterBuilder().minimumPrintedDigits(2).printZeroAlways().appendMinutes().appendLiteral(":").minimumPrintedDigits(2).printZeroAlways().appendSeconds()
    }

    private fun cancelTimers() {
        pinRequiredTimer.cancel()
        pinBlockedTimer.cancelTimer()
    }

    private fun showPinEntryView() {
        view?.apply {
            trackPinEntryEvent()
            showBlockedViews()
            setPinBlockedViewsVisible(false)
            setPinInputFieldsVisible(true)
            setForgotPinViewVisible(true)
            setPinHeadingText(stringProvider.getString(R.string.PIN_entry_title))
            showPinError(stringProvider.getString(R.string.youth_pin_request_hint), false)
            showRemainingAttempts(0)
            finish()
        }
    }

    /**
     * Stops both timers before a new state is drawn, so a running countdown or a pending callback
     * cannot draw over it.
     */
    private fun resetPinView() {
        cancelTimers()
        view?.hideBlockedViews()
    }

    private val durationFormat: PeriodFormatterBuilder by durationFormatter

    private fun formatDuration(durationInMillis: Long): String =
        Period(durationInMillis).toString(durationFormat.toFormatter())


    /**
     * Checks the digits in order and stops at the first empty one, passing its zero-based position
     * to showRemainingAttempts. For example, digits "1", "", "", "" pass 1 and return false. The
     * result is true only when all four are non-empty.
     */
    private fun validatePinDigits(
        pinDigit1: String,
        pinDigit2: String,
        pinDigit3: String,
        pinDigit4: String,
    ): Boolean = when {
        pinDigit1.isEmpty() -> {
            view?.showRemainingAttempts(0)
            false
        }
        pinDigit2.isEmpty() -> {
            view?.showRemainingAttempts(1)
            false
        }
        pinDigit3.isEmpty() -> {
            view?.showRemainingAttempts(2)
            false
        }
        pinDigit4.isEmpty() -> {
            view?.showRemainingAttempts(3)
            false
        }
        else -> true
    }

    private fun trackPinBlockedEvent() {
        with(zTracker) {
            track(ParentalPinRequestEvent)
        }
    }

    private fun notifyPinSubmitted(
        pinDigit1: String,
        pinDigit2: String,
        pinDigit3: String,
        pinDigit4: String,
    ) {
        // The digits are joined in entry order, so 1, 2, 3 and 4 give "1234".
        listener?.onPinError(pinDigit1 + pinDigit2 + pinDigit3 + pinDigit4)
    }

    private fun showConfigurationError() {
        resetPinView()

        view?.apply {
            showSubtitle(stringProvider.getString(R.string.youth_pin_configuration_error))
        }
    }

    private fun showPinBlocked(state: RangeWatchState) {
        resetPinView()

        // The remaining block time is the state's end minus now. An end 90 s ahead gives 90000 ms,
        // which shows as 01:30 and counts down in one-second ticks.
        val now = getNow()
        // Zero marks the screen as blocked for onPinKeyPressed until onFinish2 or resetPinEntry
        // sets it back to -1.
        pinAttemptsLeft = 0
        val durationInMillis = state.endTime - now.millis

        view?.apply {
            hideLoading()
            setPinInputFieldsVisible(false)
            setPinBlockedViewsVisible(true)
            setForgotPinViewVisible(false)
            setPinHeadingText(stringProvider.getString(R.string.youth_pin_blocked))
            showPinError(
                stringProvider.getFormattedString(
                    R.string.youth_pin_blocked_hint,
                    formatDuration(durationInMillis)
                ),
                false
            )
            hideKeyboard()
            finish()
        }

        // The full range from end to start is stored before the timer starts, so onTick2 can turn
        // the remaining time into progress.
        pinBlockedTimer.setBlockDuration(state.endTime - state.startTime)
        pinBlockedTimer.startTimer(durationInMillis, 1000L, this)
    }

    private fun showWrongPinAttempts(state: AttemptsWatchState) {
        resetPinView()
        // Warning text appears only when this value is 3 or less. A value of 2 adds the
        // first-wrong warning, and a value of 1 adds a plural message counted by attemptsLeft.
        pinAttemptsLeft = state.maxAttempts

        val remainingAttempts = pinAttemptsLeft

        showPinEntryView()
        listener?.onPinComplete()

        if (remainingAttempts <= 3) {
            val pinError = stringProvider.getFormattedString(
                R.string.PIN_entry_body_remaining_tries,
                remainingAttempts
            )
            view?.showPinError(pinError, true)

            if (remainingAttempts == 1) {
                // An attemptsLeft of zero is replaced by 10 before the plural form is chosen.
                val attemptsLeft = state.attemptsLeft.takeUnless { it == 0 } ?: 10
                val onlyRemainingMessage = stringProvider.getQuantityString(
                    R.plurals.youth_pin_wrong_pin,
                    attemptsLeft, attemptsLeft
                )

                view?.showMessage(onlyRemainingMessage)
            } else if (remainingAttempts == 2) {
                val firstWrongMessage = stringProvider.getString(
                    R.string.youth_pin_warning_after_first_wrong_pin_attempt
                )
                view?.showMessage(firstWrongMessage)
            }
        }
    }

    private fun schedulePinUnblock(state: OffsetWatchState) {
        // A negative offset leaves nothing scheduled after this cancel.
        pinRequiredTimer.cancel()

        val offsetMillis = state.offsetMillis
        if (offsetMillis < 0) return

        // With an offset of 600000 and a duration of 120000, entry returns in 480 s. A delay of
        // zero or less shows entry at once and needs the current state's watchIntent to be
        // non-null, or !! throws. That direct call neither logs a transition nor replaces the
        // stored state.
        val delayMillis = offsetMillis - state.durationMillis

        if (delayMillis <= 0) {
            showWrongPinAttempts(AttemptsWatchState(0, 3, pinInputState.watchIntent!!))
        } else {
            pinRequiredTimer.reschedule(delayMillis, this)
            Logger.logDebug(TAG, "Pin scheduled in ${delayMillis / 1000}s.")
        }
    }

    fun setListener(listener: PinListener?) {
        this.listener = listener
    }

    /**
     * When the block countdown ends, the centre key is re-enabled and entry is shown. Nothing
     * happens if no view is attached.
     */
    override fun onFinish2() {
        if (view == null) return

        pinAttemptsLeft = -1
        showPinEntryView()
    }

    override fun onTick2(millisUntilFinished: Long) {
        view?.apply {
            showPinError(
                stringProvider.getFormattedString(
                    R.string.youth_pin_blocked_hint,
                    formatDuration(millisUntilFinished)
                ), false
            )
        }

        // Progress is on a 0–1000 scale of the remaining share: 30000 ms left of a 120000 ms block
        // gives 250.
        val progress = millisUntilFinished.toInt() * 1000 / pinBlockedTimer.getBlockDuration().toInt()
        view?.setBlockedProgress(progress)
    }

    /**
     * The default argument re-applies the stored state. The transition is logged and stored before
     * rendering, so schedulePinUnblock reads the new state's watchIntent.
     */
    fun updatePinState(pinInputState: WatchState = this.pinInputState) {
        val previousState = this.pinInputState
        logPinStateChangesUseCase.trackTransition(
            PinStateTracker.StateTransition(
                previousState,
                pinInputState,
            )
        )
        this.pinInputState = pinInputState

        when (pinInputState) {
            is AttemptsWatchState -> {
                // Reaching three or more sends the parental PIN request event before the warnings
                // are drawn.
                if (pinInputState.maxAttempts >= 3) {
                    trackPinBlockedEvent()
                }

                showWrongPinAttempts(pinInputState)
            }
            is RangeWatchState -> showPinBlocked(pinInputState)
            is OffsetWatchState -> schedulePinUnblock(pinInputState)
            is WatchIntentState -> showConfigurationError()
            // Initial draws nothing.
            Initial -> Unit
        }
    }

    fun onViewAttached(view: ComponentStateView) {
        this.view = view

        updatePinState(pinInputState)

        // Input mode is 2 when the device detector's flag is true and 1 otherwise. It is set after
        // the stored state is replayed.
        view.setPinInputMode(if (amazonLibraryCheck.isAmazon) 2 else 1)
    }

    fun onViewDetached() {
        view = null
    }

    fun getNow(): DateTime = DateTime()

    /**
     * Runs when the delayed runner fires and brings back PIN entry. Nothing happens if no view is
     * attached.
     */
    override fun onExpired() {
        if (view == null) return

        showPinEntryView()
        listener?.onPinComplete()
    }

    fun isViewShown(): Boolean = view?.isShown() ?: false

    fun trackPinEntryEvent() {
        with(zTracker) {
            track(TrackingEvents.PinPageOpenEvent)
        }
    }

    fun resetBlockedView() {
        cancelTimers()
        view?.apply {
            hideKeyboard()
            clearPinInput()
        }
    }

    /**
     * # onPinKeyPressed()
     *
     * This method detects the **Backkey** event and moves to the previous input field.
     */
    fun onPinKeyPressed(
        v: View?,
        currentBox: Int,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // With no view, the key is left unhandled.
        val view = view ?: return false

        // Only handle it when the entry is not blocked.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && pinAttemptsLeft != 0) {
            view.showLoading()
            return true
        }

        // A null v also returns false.
        return ((v as EditText?)?.run {
            // Handling BackKey presses. Current EditText should have the focus.
            if (hasFocus() &&
                keyCode == KeyEvent.KEYCODE_DEL &&
                event?.action == KeyEvent.ACTION_DOWN &&
                text.toString().isEmpty()
            ) {
                // Boxes 1 to 3 step back by passing the box number minus one to
                // showRemainingAttempts. Any other box is left unhandled.
                when (currentBox) {
                    1 -> view.showRemainingAttempts(0)
                    2 -> view.showRemainingAttempts(1)
                    3 -> view.showRemainingAttempts(2)
                    else -> return false
                }

                return true
            }

            return false
        } ?: false)
    }

    fun submitPin(
        pinDigit1: String,
        pinDigit2: String,
        pinDigit3: String,
        pinDigit4: String,
    ) {
        if (validatePinDigits(
                pinDigit1, pinDigit2, pinDigit3, pinDigit4
            )
        ) {
            // The keyboard is hidden and the listener told only when validatePinDigits finds all
            // four digits present.
            view?.hideKeyboard()

            notifyPinSubmitted(
                pinDigit1, pinDigit2, pinDigit3, pinDigit4
            )
        }
    }

    fun showForgotPinView() {
        view?.showForgotPin()
        view?.showLoading()
    }

    fun hideSpinner() {
        view?.hideLoading()
        view?.showKeyboard()
    }

    fun onPinFieldsFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            view?.hideKeyboard()
        }
    }

    /**
     * Unlike updatePinState, this logs no transition and leaves the view alone. The next
     * onViewAttached then replays Initial, which draws nothing.
     */
    fun resetPinEntry() {
        pinBlockedTimer.cancelTimer()
        pinRequiredTimer.cancel()
        pinAttemptsLeft = -1

        pinInputState = Initial
    }

    companion object {
        private val TAG = YouthPinPresenter::class.java.simpleName
    }
}
