/*
 * A mini cast controller bar. It inflates its own layout, shows stream info and button state in
 * its views, and passes the same state to a FullCastControllerFragment, which is shown through the
 * activity's fragment manager when the bar or pin hint is tapped. User taps become
 * PlayerControlState values sent to playerActionListener. Pin entry in the fragment drives the
 * bar: a completed pin hides the playback controls and shows the pin hint, and while the hint is
 * visible the pause button and progress bar stay hidden. The fragment is shown again after
 * configuration changes and dismissed when the bar is set GONE.
 */
package com.lanvonex.mobile.views.castcontroller

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import cast.CastControlsView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.views.PlaybackSpeeds
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.PlayerControlState
import com.lanvonex.mobile.components.mediaplayer.PlayerStateEnded
import com.lanvonex.mobile.components.mediaplayer.PlayerStatePaused
import com.lanvonex.mobile.components.mediaplayer.PlayerStatePayload
import com.lanvonex.mobile.components.mediaplayer.PlayerStateSeeking
import com.lanvonex.mobile.views.fullcastcontroller.FullCastControllerFragment
import player.controls.PlayerControlsViewState
import player.controls.PlayerControlStreamInfoViewState as StreamInfoViewState
import androidx.core.content.ContextCompat.getColor
import extensions.loadImage
import extensions.setTextRes
import mg.telma.tvplay.R
import app.pin.AttemptsWatchState
import app.pin.PinListener
import app.pin.RangeWatchState
import app.pin.WatchState
import app.base.ResourceIds

class CastControllerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CastControlsView {

    // One fragment instance serves the view's whole life and is reused on every open, so state set
    // on it persists between openings.
    private val castFragment = FullCastControllerFragment()

    var playerActionListener: ((PlayerControlState) -> Unit)? = null
        set(value) {
            field = value
            // Taps in the full controller reach the same callback as taps on the bar.
            castFragment.actionListener = value
        }

    var playerControlProgressViewState: ViewProgress? = null
        set(value) {
            // This value only goes to the fragment as its extraInfo.
            castFragment.extraInfo = value
        }

    var normalizedAdCues: PlaybackSpeeds? = null
        set(value) {
            castFragment.castListener = value
        }

    var playerControlStreamInfoViewState: StreamInfoViewState = StreamInfoViewState(null, null, null)
        set(value) {
            field = value
            findViewById<SimpleDraweeView>(ResourceIds.castBackgroundImage).loadImage(value.backgroundImage, 50)
            findViewById<SimpleDraweeView>(ResourceIds.castLogoImage).setImageURI(value.channelLogo, context)
            findViewById<TextView>(ResourceIds.castTitle).text = value.title
            findViewById<TextView>(ResourceIds.castSubtitle).text = value.subtitle
            castFragment.controllerState = value
            // The subtitle view collapses when the subtitle is null or blank.
            findViewById<TextView>(ResourceIds.castSubtitle).visibility =
                if (value.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    var playerControlButtonViewState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value
            // The pause button shows only when play/pause is visible, nothing is loading and the
            // pin hint is not visible. The hint's visibility is read at assignment time only, so a
            // later showPinHint does not recompute this.
            findViewById<TextView>(ResourceIds.castPauseButton).visibility =
                if (value.playPause.isVisible && !value.isLoading &&
                        findViewById<TextView>(ResourceIds.castPinHint).visibility != View.VISIBLE
                ) View.VISIBLE else View.GONE
            findViewById<TextView>(ResourceIds.castPauseButton).isEnabled = value.playPause.isEnabled
            findViewById<TextView>(ResourceIds.castPauseButton).setTextRes(
                if (value.isPaused) R.string.ic_z_play else R.string.ic_z_pause
            )
            castFragment.castState = value
            // Same pin hint check as the pause button, so this setter never shows both the pause
            // button and the spinner at once.
            findViewById<ProgressBar>(ResourceIds.castProgressBar).visibility = if (value.isLoading &&
                            findViewById<TextView>(ResourceIds.castPinHint).visibility != View.VISIBLE
                ) View.VISIBLE else View.GONE
        }

    init {
        // Inflating with attachToRoot true must come before every findViewById call below.
        LayoutInflater.from(context).inflate(R.layout.cast_mini_controller, this, true)
        findViewById<TextView>(ResourceIds.castActionButton).setOnClickListener {
            onMiniPlayerClicked(it)
        }

        findViewById<TextView>(ResourceIds.castPauseButton).setOnClickListener {
            onPlayPauseClicked(it)
        }

        // Callbacks from pin entry in the full controller.
        castFragment.pinInputCallback = object : PinListener {
            override fun onPinComplete() {
                hidePlaybackControls()
                showPinHint()
            }

            override fun onPinError(youthProtectionPin: String) {
                // Wraps the entered string in PlayerStatePayload for the listener.
                playerActionListener?.invoke(PlayerStatePayload(youthProtectionPin))
            }
        }
        setBackgroundColor(getColor(context, R.color.nuance30))
        findViewById<ConstraintLayout>(ResourceIds.castControllerContainer).setOnClickListener {
            onControllerClicked(it)
        }
        findViewById<TextView>(ResourceIds.castPinHint).setOnClickListener {
            onInfoClicked(it)
        }
    }

    private fun onMiniPlayerClicked(view: View) {
        playerActionListener?.invoke(PlayerStatePaused)
    }

    private fun onPlayPauseClicked(view: View) {
        // Chosen from the last assigned button state: a paused state sends PlayerStateSeeking,
        // otherwise PlayerStateEnded.
        val state = if (playerControlButtonViewState.isPaused) PlayerStateSeeking else PlayerStateEnded
        playerActionListener?.invoke(state)
    }

    private fun onControllerClicked(view: View) {
        openFullCastController()
    }

    private fun onInfoClicked(view: View) {
        openFullCastController()
    }

    override fun openFullCastController() {
        // Without an AppCompatActivity context there is no fragment manager, and nothing opens.
        val activity = context as? AppCompatActivity ?: return
        // Skipping an already-added fragment avoids showing the same instance twice.
        if (!castFragment.isAdded) {
            castFragment.show(activity.supportFragmentManager, null)
        }
    }

    override fun onPinInputStateChanged(pinInputState: WatchState) {
        // The pin hint stays only for attempts or range states. Any other state hides it before
        // passing the state to the fragment.
        if (pinInputState !is AttemptsWatchState && pinInputState !is RangeWatchState) hidePinHint()
        castFragment.setPinInputState(pinInputState)
    }

    fun release() {
        castFragment.scrollToPreviousPosition()
    }

    // Hides the container, pause button and spinner together. Only the next
    // playerControlButtonViewState assignment brings back the button and spinner.
    override fun hidePlaybackControls() {
        findViewById<ConstraintLayout>(ResourceIds.castControllerContainer).visibility = View.GONE
        findViewById<TextView>(ResourceIds.castPauseButton).visibility = View.GONE
        findViewById<ProgressBar>(ResourceIds.castProgressBar).visibility = View.GONE
    }

    override fun showPlaybackControls() {
        // Shows the pause button and spinner whatever the loading state, until the next button
        // state assignment sets them again.
        findViewById<ConstraintLayout>(ResourceIds.castControllerContainer).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.castPauseButton).visibility = View.VISIBLE
        findViewById<ProgressBar>(ResourceIds.castProgressBar).visibility = View.VISIBLE
    }

    // The hint is hidden before the controls return, and the fragment's pin input is cleared so a
    // new entry starts empty.
    override fun resetView() {
        hidePinHint()
        showPlaybackControls()
        castFragment.clearPinInput()
    }

    override fun showPinHint() {
        findViewById<TextView>(ResourceIds.castPinHint).visibility = View.VISIBLE
    }

    override fun hidePinHint() {
        findViewById<TextView>(ResourceIds.castPinHint).visibility = View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The fragment is shown again only if it was open, so it is rebuilt under the new
        // configuration. Nothing opens if it was closed.
        if (castFragment.isAdded) {
            castFragment.dismiss()
            (context as? AppCompatActivity)?.let {
                castFragment.show(it.supportFragmentManager, null)
            }
        }
    }

    override fun releaseResources() {
        castFragment.pausePinInput()
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)
        // The same listener goes on the container and the fragment, so gestures work both on the
        // bar and in the full controller.
        findViewById<ConstraintLayout>(ResourceIds.castControllerContainer).setOnTouchListener(listener)
        castFragment.setTouchListener(listener)
    }

    /**
     * Dismisses the full cast controller when this view is hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE dismisses the fragment; INVISIBLE leaves it open.
        if (visibility == View.GONE && castFragment.isAdded) {
            castFragment.dismiss()
        }
    }
}
