/*
 * Shows one episode as a card in a RecyclerView list and routes its clicks to an
 * EpisodeViewCallback. Each bind pushes the episode state into the progress, time, thumbnail and
 * recording-status views, which are configured first and then told to bind. Click handling depends
 * on playback restriction. Restricted cards report selection with their state. Other cards report
 * their click action along with a tracking object looked up by adapter position. The
 * recording-status listener rewires the more-info button whenever it reports a state, and
 * release() unbinds and detaches those same views.
 */
package app.ui.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.base.ResourceIds
import app.core.ColorUtils
import app.teaser.model.TrackingObjectByIndex
import app.ui.setVisible
import com.lanvonex.core.component.hub.series.ClickAction
import com.lanvonex.core.component.hub.series.EpisodeViewCallback
import com.lanvonex.core.component.hub.series.EpisodeViewState
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import mg.telma.tvplay.R
import recording2.RecordingMenuState

/**
 * The two presenters are handed to child views in init, so every rebind of this holder reuses the
 * same presenter instances.
 */
class EpisodeViewHolder(
    parent: ViewGroup,
    liveProgressTimeViewPresenter: ViewTimeProgressPresenter,
    recordingStatusLiveIconPresenter: RecordingPresenter,
    private val collectionTrackingProvider: TrackingObjectByIndex
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_type_episode_item, parent, false)) {

    private val card: CardView = itemView.findViewById(ResourceIds.containerCard)
    private val titleText: TextView = itemView.findViewById(ResourceIds.teasableTitle)
    private val subtitleText: TextView = itemView.findViewById(ResourceIds.teasableSubtitle)
    private val descriptionText: TextView = itemView.findViewById(ResourceIds.description)
    private val progressBar: LiveProgressBarView = itemView.findViewById(ResourceIds.liveProgressBar)
    private val recordingStatusView: RecordingStatusLiveIconTextView = itemView.findViewById(ResourceIds.recordingStatus)
    private val liveProgressTimeView: LiveProgressTimeTextView = itemView.findViewById(ResourceIds.liveProgressTime)
    private val thumbImage: LiveThumbImageView = itemView.findViewById(ResourceIds.thumb)
    private val moreInfoTextView: TextView = itemView.findViewById(ResourceIds.moreInfoButton)
    private val gradientOverlay = itemView.findViewById<View>(ResourceIds.imageGradient)
    private val selectedOverlay = itemView.findViewById<FrameLayout>(ResourceIds.selectedOverlay)

    /**
     * Every click handler calls this with a safe call, so taps before a listener is set do
     * nothing.
     */
    var listener: EpisodeViewCallback? = null

    init {
        liveProgressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        // MINI is set once here and nothing in bind changes it.
        liveProgressTimeViewPresenter.timeDisplayMode = ProgramDateFormatter.DateFormatStyle.MINI

        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconPresenter
    }

    /**
     * The click handler reads trackingObject when the card is tapped, not at bind time, so it uses
     * the adapter position at the moment of the tap.
     */
    private fun setEpisodeClickListener(episodeAction: ClickAction) {
        card.setOnClickListener {
            listener?.onClickActionTracked(episodeAction, trackingObject)
        }
    }

    /**
     * Both the card colour and the gradient drawable are set in each branch, so a recycled card
     * never keeps the other state's look.
     */
    private fun applyHighlight(isContinueWatching: Boolean) {
        val context = card.context
        when {
            isContinueWatching -> {
                card.setCardBackgroundColor(ColorUtils.getColor(context, R.color.nuance40))
                gradientOverlay.setBackgroundResource(R.drawable.teaser_image_linear_gradient_highlighted)
            }
            !isContinueWatching -> {
                card.setCardBackgroundColor(ColorUtils.getColor(context, R.color.teaser_carrousel_bg))
                gradientOverlay.setBackgroundResource(R.drawable.teaser_image_linear_gradient)
            }
        }
    }

    private fun bindTitles(state: EpisodeViewState) {
        titleText.text = state.title
        // The subtitle shows state.description. The description view instead receives
        // episodeNumberText from bind.
        subtitleText.text = state.description
    }

    /**
     * A null value hides the view. Any non-null value, including an empty string, shows it. The
     * return exits this method from inside apply.
     */
    private fun bindDescription(description: String?) {
        descriptionText.apply {
            if (description == null) {
                visibility = View.GONE
                return
            }

            text = description
            visibility = View.VISIBLE
        }
    }

    private fun bindThumb(state: EpisodeViewState) {
        thumbImage.apply {
            // All three presenter values are assigned before bind(), so bind reads the values for
            // this episode rather than the previous one.
            liveThumbImageViewPresenter.defaultImageUrl = state.imageUri
            liveThumbImageViewPresenter.liveImageUrl = state.liveThumbnailUrl
            liveThumbImageViewPresenter.timeSpan = state.liveInterval
            bind()
        }
    }

    private fun bindProgress(state: EpisodeViewState) {
        progressBar.apply {
            nonLiveProgress = state.nonLiveProgress
            liveInterval = state.liveInterval
            bind()
        }
    }

    /**
     * If the presenter is null, the state assignments are skipped but attach still runs. The
     * more-info click handler is only installed once the listener reports a RecordingMenuState,
     * and it captures this bind's state.
     */
    private fun bindRecordingStatus(state: EpisodeViewState) {
        recordingStatusView.apply {
            recordingStatusLiveIconViewPresenter?.recordingState = state.recordingViewStateData
            recordingStatusLiveIconViewPresenter?.timeSpan = state.liveInterval
            attach(object : RecordingStatusLiveIconTextView.RecordingStatusListener {
                override fun onRecordingViewStateChanged(recordingViewState: RecordingMenuState) {
                    moreInfoTextView.setOnClickListener {
                        listener?.onRecordActionClicked(state, recordingViewState)
                    }
                }
            })
        }
    }

    private fun bindLiveProgressTime(state: EpisodeViewState) {
        liveProgressTimeView.apply {
            liveProgressTimeViewPresenter?.timeSpan = state.liveInterval
            bind()
        }
    }

    /**
     * Restricted cards always get the selection listener and the default style. Unrestricted cards
     * get the click-action listener, and their style comes from isAfterNow. For example, an
     * unrestricted future episode gets the upcoming style, while the same episode under
     * restriction gets the default style.
     */
    private fun bindStyleAndAction(state: EpisodeViewState, playBackRestricted: Boolean) {
        when(playBackRestricted) {
            true -> {
                setViewStateClickListener(state)
                applyDefaultStyle()
            }
            false -> {
                setEpisodeClickListener(state.clickAction)
                when(state.isAfterNow) {
                    true -> applyUpcomingStyle()
                    false -> applyDefaultStyle()
                }
            }
        }
    }

    private fun setViewStateClickListener(viewState: EpisodeViewState) {
        card.setOnClickListener {
            listener?.onEpisodeSelected(viewState)
        }
    }

    /**
     * The padding applies only to the left and right sides and comes from the space_normal
     * dimension.
     */
    private fun applyUpcomingStyle() {
        val res = card.resources
        val paddingPx = res.getDimensionPixelSize(R.dimen.space_normal)

        liveProgressTimeView.apply {
            setTextColor(ColorUtils.getColor(card.context, R.color.nuance20))
            setBackgroundResource(R.drawable.upcoming_content_background)
            setPadding(paddingPx, 0, paddingPx, 0)
        }

        card.apply {
            findViewById<ImageView>(ResourceIds.upcomingIcon).visibility = View.VISIBLE
        }
    }

    /**
     * This resets every property that applyUpcomingStyle changes: text colour, background, padding
     * and icon visibility. Otherwise a recycled holder could keep the upcoming look.
     */
    private fun applyDefaultStyle() {
        liveProgressTimeView.apply {
            setTextColor(ColorUtils.getColor(card.context, R.color.nuance80))
            // A resource id of 0 removes the background.
            setBackgroundResource(0)
            setPadding(0, 0, 0, 0)
        }

        card.apply {
            findViewById<ImageView>(ResourceIds.upcomingIcon).visibility = View.GONE
        }
    }

    /**
     * Visibility of the recording view is forced on every bind. The more-info button is hidden
     * when playback is restricted, though its click handler may still have been set by the
     * recording listener.
     */
    fun bind(viewState: EpisodeViewState, selected: Boolean, playBackRestricted: Boolean) {
        bindProgress(viewState)
        bindLiveProgressTime(viewState)
        bindTitles(viewState)
        bindDescription(viewState.episodeNumberText)
        bindThumb(viewState)
        recordingStatusView.visibility = View.VISIBLE
        bindRecordingStatus(viewState)
        applyHighlight(viewState.continueWatching)
        bindStyleAndAction(viewState, playBackRestricted)
        selectedOverlay.setVisible(selected)
        moreInfoTextView.setVisible(!playBackRestricted)
    }

    /**
     * This is recomputed on each access from adapterPosition, which RecyclerView reports as
     * NO_POSITION (-1) when the holder has no current position.
     */
    val trackingObject: Tracking.TrackingObject
        get() = collectionTrackingProvider.getTrackingObject(adapterPosition)

    /**
     * This undoes the work of bind for the views that were bound and for the recording listener
     * attached in bindRecordingStatus. Titles, styles and click listeners are left as they are
     * until the next bind.
     */
    fun release() {
        thumbImage.unbind()
        progressBar.unbind()
        liveProgressTimeView.unbind()
        recordingStatusView.detach()
    }
}
