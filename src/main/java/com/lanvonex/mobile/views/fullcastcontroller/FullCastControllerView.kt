/*
 * Hosts the full-screen cast controller: it inflates its own layout and forwards listeners,
 * control states, ad cues, progress and stream info to the embedded PlayerControlView, while
 * itself driving the background logo, title, subtitle and loading indicator. It also acts as a
 * RecordingButtonView by passing recording-button calls on to that inner control view, with two of
 * those calls left empty. updateStreamInfo reads isShowOnlyTitle from the controls state the inner
 * view already holds, so setPlayerControlsViewState should come first for the title and subtitle
 * to follow the latest state.
 */
package com.lanvonex.mobile.views.fullcastcontroller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.views.PlaybackSpeeds
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.PlayerControlState
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView
import app.core.ColorUtils
import player.controls.PlayerControlStreamInfoViewState
import player.controls.PlayerControlsViewState
import mg.telma.tvplay.R
import recording2.RecordingButtonView

class FullCastControllerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttrs), RecordingButtonView {

    /**
     * Each child view is a getter that runs findViewById on every access instead of caching, so
     * these can be used only after the inflate in init has added the views.
     */
    private val castBackgroundImage: SimpleDraweeView get() = findViewById(R.id.castBackgroundImage)
    private val adsContainer: View get() = findViewById(R.id.adsContainer)
    private val playerControlsContainer: View get() = findViewById(R.id.playerControlsContainer)
    private val playerControlsView: PlayerControlView get() = findViewById(R.id.playerControlsView)
    private val arrowButton: TextView get() = findViewById(R.id.arrowButton)
    private val titleView: TextView get() = findViewById(R.id.titleView)
    private val subtitleView: View get() = findViewById(R.id.subtitleView)
    private val loading: View get() = findViewById(R.id.loading)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout; this must come before the arrowButton access below, which would otherwise
        // find no view and fail on the non-null type.
        LayoutInflater.from(context).inflate(R.layout.view_cast_full_controller, this, true)

        arrowButton.text = resources.getString(R.string.ic_z_arrow_thin_up)
    }

    /**
     * Runs the receiver lambda when it is non-null and does nothing otherwise; the View argument
     * is accepted but not used.
     */
    private fun (() -> Unit)?.invokeSafe(safe: View) = this?.invoke()

    fun bindListeners(
        playerActionListener: ((PlayerControlState) -> Unit)?,
        touchListener: View.OnTouchListener?,
        skipAdsAction: (() -> Unit)?,
        recordingButtonAction: (() -> Unit)?
    ) {
        playerControlsView.playerActionListener = playerActionListener
        // The click handler is set even when skipAdsAction is null, in which case a tap on the ads
        // container does nothing.
        adsContainer.setOnClickListener { skipAdsAction.invokeSafe(it) }
        playerControlsContainer.setOnTouchListener(touchListener)
        playerControlsView.recordingButtonListener = recordingButtonAction
    }

    /***
     * Set player control stream info as View state
     */
    fun setStreamInfoViewState(playerControlStreamInfoViewState: PlayerControlStreamInfoViewState) {
        playerControlsView.playerControlStreamInfoViewState = playerControlStreamInfoViewState
    }

    /***
     * Set player action listener for the internal [PlayerControlView]
     * @param playerActionListener is lambda to receive update about controls changes
     */
    fun setPlayerActionListener(playerActionListener: ((PlayerControlState) -> Unit)?) {
        playerControlsView.playerActionListener = playerActionListener
    }

    /***
     * Set [PlayerControlsViewState] to handle the controls change
     */
    fun setPlayerControlsViewState(playerControlButtonViewState: PlayerControlsViewState) {
        playerControlsView.playerControlsViewState = playerControlButtonViewState
        loading.visibility = if (playerControlButtonViewState.isLoading) View.VISIBLE else View.GONE
        // The same isShowOnlyTitle flag is read again in updateStreamInfo to clear the title text
        // and hide the subtitle.
        titleView.visibility =
            if (playerControlButtonViewState.isShowOnlyTitle) View.GONE else View.VISIBLE
    }

    /***
     * Set normalized ad cues of the internal [PlayerControlView]
     */
    fun setNormalizedAdCues(cuesNormalized: PlaybackSpeeds) {
        playerControlsView.normalizedAdCues = cuesNormalized
    }

    /***
     * Set [ViewProgress] of the internal [PlayerControlView]
     */
    fun setPlayerControlProgressViewState(playerControlProgressViewState: ViewProgress) {
        playerControlsView.playerControlProgressViewState = playerControlProgressViewState
    }

    fun updateStreamInfo(playerControlStreamInfoViewState: PlayerControlStreamInfoViewState) {
        playerControlsView.playerControlStreamInfoViewState = playerControlStreamInfoViewState
        // Taken from the inner view's stored controls state, not from the argument, so it reflects
        // the last setPlayerControlsViewState call.
        val showOnlyTitle = playerControlsView.playerControlsViewState.isShowOnlyTitle
        castBackgroundImage.apply {
            ColorUtils.loadImage(
                this,
                playerControlStreamInfoViewState.logoUrl,
                50,
            )
        }
        // With showOnlyTitle set the title text is cleared; the subtitle is hidden in that case
        // and also when the title is null or blank, e.g. a title of "" with showOnlyTitle false
        // still hides the subtitle.
        titleView.text = if (showOnlyTitle) null else playerControlStreamInfoViewState.title
        subtitleView.visibility =
            if (playerControlStreamInfoViewState.title.isNullOrBlank() || showOnlyTitle) GONE else VISIBLE
    }

    override fun setRecordingButtonActivated(activated: Boolean) {
        // Recording-button state is passed to the inner PlayerControlView's own setter.
        playerControlsView.setRecordingButtonActivated(activated)
    }

    override fun setRecordingButtonIconFont(iconFont: Int) {
        playerControlsView.setRecordingButtonIconFont(iconFont)
    }

    override fun hideRecordingButton() {
        // Not in use
    }

    override fun setRecordingButtonText(textResId: Int) {
        // Not in use
    }

    override fun setRecordingButtonVisibility(visibility: Int) {
        playerControlsView.setRecordingButtonVisibility(visibility)
    }
}
