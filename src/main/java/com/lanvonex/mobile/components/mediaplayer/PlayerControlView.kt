/*
 * Draws the player overlay and turns taps on it into PlayerControlState values for a single
 * listener. Callers push three separate view states: stream info (logo, background, titles),
 * control state (per-control visibility, enablement, labels and progress mode) and progress. Each
 * setter stores its value and redraws only the views it owns. The listener setter wires every
 * button, the skip-ads button and the seek bar in one pass. The overlay background is written by
 * the stream-info, control-state and progress setters, so the order of those calls decides whether
 * the resource or the colour is shown.
 */
package com.lanvonex.mobile.components.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import mg.telma.tvplay.R
import app.core.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindView
import com.lanvonex.core.component.player.ProgressControl
import com.lanvonex.core.views.AdCuesWithDuration
import com.lanvonex.core.views.PlaybackSpeeds
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.views.ButtonViewHelper
import player.controls.ControlState
import player.controls.PlayerControlsViewState
import player.controls.VisibleControlState
import player.controls.PlayerControlStreamInfoViewState as StreamInfoViewState

/**
 * JvmOverloads creates the one-, two- and three-argument constructors that layout inflation and
 * code use.
 */
class PlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    /**
     * Views bound by id from the layout that init inflates into this view.
     */
    private val playerControlsButtonClose: TextView by bindView(R.id.playerControlsButtonClose)
    private val playerControlsChannelIcon: SimpleDraweeView by bindView(R.id.playerControlsChannelIcon)
    private val playerControlsTitle: TextView by bindView(R.id.playerControlsTitle)
    private val playerControlsSubtitle: TextView by bindView(R.id.playerControlsSubtitle)
    private val playerControlsBackgroundOverlay: View by bindView(R.id.playerControlsBackgroundOverlay)
    private val playerControlsButtonPlayPause: TextView by bindView(R.id.playerControlsButtonPlayPause)
    private val playerControlsButtonRewind: TextView by bindView(R.id.playerControlsButtonRewind)
    private val playerControlsButtonRestart: TextView by bindView(R.id.playerControlsButtonRestart)
    private val playerControlsButtonForward: TextView by bindView(R.id.playerControlsButtonForward)
    private val playerControlsButtonLive: TextView by bindView(R.id.playerControlsButtonLive)
    private val playerControlsMediaMenuButton: TextView by bindView(R.id.playerControlsMediaMenuButton)
    private val playerControlsPipButton: TextView by bindView(R.id.playerControlsPipButton)
    private val playerControlsFullscreenButton: TextView by bindView(R.id.playerControlsFullscreenButton)
    private val playerControlsVolumeButton: TextView by bindView(R.id.playerControlsVolumeButton)
    /**
     * Receives its visibility and label from control state, its value from progress state and its
     * ad cues from the ad setters.
     */
    private val playerControlsProgress: ProgressControl by bindView(R.id.playerControlsProgress)
    private val playerControlsBackgroundImage: SimpleDraweeView by bindView(R.id.playerControlsBackgroundImage)
    private val playerControlsRemainingTime: TextView by bindView(R.id.playerControlsRemainingTime)
    private val playerControlsMain: ConstraintLayout by bindView(R.id.playerControlsMain)
    private val playerControlsHeader: ConstraintLayout by bindView(R.id.playerControlsHeader)
    private val playerControlsRecordingButton: TextView by bindView(R.id.playerControlsRecordingButton)
    private val playerControlsSkipAdsButton: ConstraintLayout by bindView(R.id.playerControlsSkipAdsButton)

    /**
     * Each assignment replaces the click handlers of all buttons and the seek bar with ones that
     * capture this value. Their lambdas read playerControlsViewState when the click happens, so
     * enablement follows the latest state. With null, clicks on enabled buttons do nothing, while
     * disabled buttons still perform a long click.
     */
    var playerActionListener: ((PlayerControlState) -> Unit)? = null
        set(value) {
            // The close button checks the shared visibleControlState instead of the current view
            // state.
            bindButtonClick(
                playerControlsButtonClose,
                value,
                visibleControlState,
                PlayerStatePaused
            )
            // The state sent is chosen at click time from isPaused: PlayerStateSeeking when
            // paused, otherwise PlayerStateEnded.
            setButtonClickListener(
                playerControlsButtonPlayPause,
                value,
                { playerControlsViewState.playPause },
                { if (playerControlsViewState.isPaused) PlayerStateSeeking else PlayerStateEnded }
            )
            bindButtonClick(
                playerControlsButtonRewind,
                value,
                { playerControlsViewState.rewind },
                PlayerStateBackground
            )
            bindButtonClick(
                playerControlsButtonForward,
                value,
                { playerControlsViewState.forward },
                PlayerStatePlaying
            )
            bindButtonClick(
                playerControlsButtonRestart,
                value,
                { playerControlsViewState.restart },
                PlayerStateSwitching
            )
            bindButtonClick(
                playerControlsButtonLive,
                value,
                { playerControlsViewState.switchToLive },
                PlayerStateBuffering
            )
            bindButtonClick(
                playerControlsMediaMenuButton,
                value,
                { playerControlsViewState.mediaTracks },
                PlayerStateError
            )
            bindButtonClick(
                playerControlsPipButton,
                value,
                { playerControlsViewState.pip },
                PlayerStateLoading
            )
            bindButtonClick(
                playerControlsFullscreenButton,
                value,
                { playerControlsViewState.fullscreen },
                PlayerStateStopped
            )
            bindButtonClick(
                playerControlsVolumeButton,
                value,
                { playerControlsViewState.volume },
                PlayerStateReady
            )
            // The skip-ads button sends whatever NoOpPlayerActionProvider returns and has no
            // enabled check.
            bindSkipAdsButton(value, NoOpPlayerActionProvider)
            // A new seek listener is installed, replacing the one bound to the previous listener.
            playerControlsProgress.setOnSeekBarChangeListener(ProgressSeekListener(value))
        }
    /**
     * The initial value goes straight to the backing field, so the setter does not run during
     * construction.
     */
    var playerControlStreamInfoViewState: StreamInfoViewState = StreamInfoViewState(null, null, null)
        set(value) {
            field = value
            playerControlsChannelIcon.setImageURI(value.channelLogo, context)
            // A blur value of 50 is passed when isBlurred is set, otherwise 0.
            ColorUtils.loadImage(playerControlsBackgroundImage, value.backgroundImage, if (value.isBlurred) 50 else 0)
            // INVISIBLE rather than GONE keeps the image's space in the layout when there is no
            // background.
            playerControlsBackgroundImage.visibility = if (value.backgroundImage == null) INVISIBLE else VISIBLE
            // Resets the overlay to the resource. This hides any colour set earlier by the
            // control-state or progress setters until one of them runs again.
            playerControlsBackgroundOverlay.setBackgroundResource(value.backgroundResId)
            playerControlsTitle.text = value.title
            playerControlsSubtitle.text = value.subtitle
            // The subtitle is removed from the layout when it is null, empty or whitespace only.
            playerControlsSubtitle.visibility = if (value.subtitle.isNullOrBlank()) GONE else VISIBLE
        }
    /**
     * Only the backing field is written at construction. Click lambdas read this field, so
     * replacing it changes how later taps behave.
     */
    var playerControlsViewState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value
            // bindButtonState also sets visibility for the progress bar and remaining time. The
            // progress setter then overrides that visibility.
            bindButtonState(playerControlsButtonRewind, value.rewind)
            bindButtonState(playerControlsButtonForward, value.forward)
            bindButtonState(playerControlsButtonRestart, value.restart)
            bindButtonState(playerControlsButtonPlayPause, value.playPause)
            bindButtonState(playerControlsButtonLive, value.switchToLive)
            bindButtonState(playerControlsMediaMenuButton, value.mediaTracks)
            bindButtonState(playerControlsPipButton, value.pip)
            bindButtonState(playerControlsFullscreenButton, value.fullscreen)
            bindButtonState(playerControlsVolumeButton, value.volume)
            bindButtonState(playerControlsProgress, value.progress)
            bindButtonState(playerControlsRemainingTime, value.remainingTime)
            bindButtonState(playerControlsSkipAdsButton, value.skipAdsButton)
            ColorUtils.setTextResource(
                playerControlsButtonPlayPause,
                if (value.isPaused) R.string.ic_z_play else R.string.ic_z_pause
            )
            // In title-only mode, the whole main block and the media menu button are hidden.
            val newVisibility = if (value.isShowOnlyTitle) GONE else VISIBLE
            playerControlsMain.visibility = newVisibility
            if (value.isShowOnlyTitle) {
                playerControlsMediaMenuButton.visibility = GONE
            } else if (playerControlStreamInfoViewState.backgroundColor != -1) {
                playerControlsBackgroundOverlay.setBackgroundColor(playerControlStreamInfoViewState.backgroundColor)
            }
            // A null controlMode leaves the progress bar's mode unchanged. It also makes the
            // progress setter hide the bar.
            value.controlMode?.run { playerControlsProgress.mode = this }
        }
    /**
     * The progress view and the remaining text are updated whenever a value is given, but they are
     * shown only if controlMode is also set. For example, with controlMode null and a non-null
     * value, both views are updated and both are GONE.
     */
    var playerControlProgressViewState: ViewProgress? = null
        set(value) {
            field = value
            value?.run {
                playerControlsProgress.progress = this
                playerControlsRemainingTime.text = remainingTime
            }
            val newVisibility = if (value != null && playerControlsViewState.controlMode != null) VISIBLE else GONE
            playerControlsProgress.visibility = newVisibility
            playerControlsRemainingTime.visibility = newVisibility
            // The colour is applied again here because the stream-info setter may have replaced it
            // with the resource.
            if (shouldShowOverlay) {
                playerControlsBackgroundOverlay.setBackgroundColor(
                    playerControlStreamInfoViewState.backgroundColor
                )
            }
        }
    /**
     * Forwarded to the progress control, and null is passed through.
     */
    var normalizedAdCuesWithDuration: AdCuesWithDuration? = null
        set(value) {
            field = value
            playerControlsProgress.setAdCueWithDuration(value)
        }
    var normalizedAdCues: PlaybackSpeeds? = null
        set(value) {
            field = value
            playerControlsProgress.setAdCues(value)
        }
    /**
     * Rebinds the click handler every time. A null value gives a click that does nothing.
     */
    var recordingButtonListener: (() -> Unit)? = null
        set(value) {
            playerControlsRecordingButton.setOnClickListener {
                value?.invoke()
            }
        }
    /**
     * True only when there is a control mode, the view is not in title-only mode, and the stream
     * colour is not -1.
     */
    private val shouldShowOverlay: Boolean
        get() = playerControlsViewState.controlMode != null &&
            !playerControlsViewState.isShowOnlyTitle &&
            playerControlStreamInfoViewState.backgroundColor != -1

    /**
     * Inflates the player_controls layout into this view; the bound views come from it.
     */
    init {
        inflate(context, R.layout.player_controls, this)
    }

    /**
     * The header gets the same touch listener, so touches on the header reach it too.
     */
    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
        playerControlsHeader.setOnTouchListener(l)
    }

    /**
     * Applies the full margin to the sides requested and half-size padding on all four sides. The
     * layout params are cast to ConstraintLayout.LayoutParams and changed in place. requestLayout
     * runs only when a margin changed.
     */
    private fun applyButtonMargins(button: TextView, marginStart: Boolean, marginEnd: Boolean) {
        if (marginStart or marginEnd) {
            button.layoutParams.apply {
                val lp = this as ConstraintLayout.LayoutParams
                if (marginStart) {
                    lp.marginStart = context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
                }
                if (marginEnd) {
                    lp.marginEnd = context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
                }
            }
            requestLayout()
        }
        val half = context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_half)
        button.setPadding(half, half, half, half)
    }

    /**
     * If the control is disabled, the click becomes a long click and the listener is not called.
     * Otherwise the listener receives the state from playerAction, evaluated at click time.
     */
    private fun setButtonClickListener(
        button: View,
        clickListener: ((PlayerControlState) -> Unit)?,
        buttonViewState: () -> ControlState,
        playerAction: () -> PlayerControlState
    ) {
        button.setOnClickListener {
            // A disabled button performs a long click instead of its action
            if (!buttonViewState().isEnabled) button.performLongClick()
            else clickListener?.run { invoke(playerAction()) }
        }
    }

    /**
     * Same as setButtonClickListener, but it always sends the fixed playerAction.
     */
    private fun bindButtonClick(
        button: View,
        clickListener: ((PlayerControlState) -> Unit)?,
        buttonViewState: () -> ControlState,
        playerAction: PlayerControlState
    ) = setButtonClickListener(button, clickListener, buttonViewState, PlayerActionProvider(playerAction))

    /**
     * isActivated is the inverse of isEnabled, so an activated view marks a disabled control.
     * Invisible controls are GONE, not INVISIBLE.
     */
    private fun bindButtonState(button: View, state: ControlState) {
        button.visibility = if (state.isVisible) VISIBLE else GONE
        button.isActivated = !state.isEnabled
        ButtonViewHelper.bindState(button, state.label)
    }

    /**
     * Unlike the other buttons, no enabled state is checked before the listener is called.
     */
    private fun bindSkipAdsButton(
        clickListener: ((PlayerControlState) -> Unit)?,
        playerAction: () -> PlayerControlState
    ) {
        playerControlsSkipAdsButton.setOnClickListener {
            clickListener?.invoke(playerAction())
        }
    }

    /**
     * Rewind and restart get a full end margin, live and forward a full start margin, and
     * play/pause gets only padding. All five get half-size padding.
     */
    fun updateButtonMargins() {
        applyButtonMargins(playerControlsButtonRewind, false, true)
        applyButtonMargins(playerControlsButtonRestart, false, true)
        applyButtonMargins(playerControlsButtonPlayPause, false, false)
        applyButtonMargins(playerControlsButtonLive, true, false)
        applyButtonMargins(playerControlsButtonForward, true, false)
    }

    fun setForwardButtonIconFont(iconFont: Int) {
        ButtonViewHelper.setIconFont(playerControlsButtonForward, iconFont)
    }

    /**
     * Zeroes the close button's top margin and hides the header's overlay parts while keeping
     * their space. showOverlay reverses each of these steps.
     */
    fun hideOverlay() {
        playerControlsButtonClose.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
        playerControlsBackgroundOverlay.visibility = INVISIBLE
        playerControlsChannelIcon.visibility = INVISIBLE
        playerControlsTitle.visibility = INVISIBLE
        playerControlsSubtitle.visibility = INVISIBLE
    }

    /**
     * The close button gets the space_normal top margin back.
     */
    fun showOverlay() {
        playerControlsButtonClose.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = resources.getDimensionPixelSize(R.dimen.space_normal)
        }
        playerControlsBackgroundOverlay.visibility = VISIBLE
        playerControlsChannelIcon.visibility = VISIBLE
        playerControlsTitle.visibility = VISIBLE
        playerControlsSubtitle.visibility = VISIBLE
    }

    /**
     * A recording gets the nuance100 text colour, otherwise nuance70.
     */
    fun setRecordingButtonActivated(recording: Boolean) {
        playerControlsRecordingButton.run {
            if (recording) {
                setTextColor(ColorUtils.getColor(this@PlayerControlView.context, R.color.nuance100))
            } else {
                setTextColor(ColorUtils.getColor(this@PlayerControlView.context, R.color.nuance70))
            }
        }
    }

    /**
     * recordIcon is used as a string resource id for the button text.
     */
    fun setRecordingButtonIconFont(recordIcon: Int) {
        playerControlsRecordingButton.setText(recordIcon)
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    fun setRecordingButtonVisibility(visibility: Int) {
        playerControlsRecordingButton.setVisibility(visibility)
    }

    /**
     * Only user-made changes send PlayerStatePosition with the new progress. Starting a drag sends
     * PlayerStateNone. Ending it sends PlayerStateVolume with the bar's final progress, or nothing
     * if seekBar is null.
     */
    class ProgressSeekListener(private val listener: ((PlayerControlState) -> Unit)?) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) listener?.invoke(PlayerStatePosition(progress))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            listener?.invoke(PlayerStateNone())
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.run { listener?.invoke(PlayerStateVolume(progress)) }
        }
    }

    /**
     * A single shared instance that always returns PlayerStateFullscreen.
     */
    private object NoOpPlayerActionProvider : () -> PlayerControlState {
        override fun invoke(): PlayerControlState = PlayerStateFullscreen
    }

    /**
     * Returns the state it was built with on every call.
     */
    private class PlayerActionProvider(private val playerAction: PlayerControlState) : () -> PlayerControlState {
        override fun invoke(): PlayerControlState = playerAction
    }
}

/**
 * Supplies the visible control state.
 */
internal val visibleControlState: () -> ControlState = { VisibleControlState }
