/*
 * Fills one grid card from a ProgramTeaser, covering its text, live progress bar and time,
 * thumbnail, logo, recording badge, play button and click targets. The constructor gives the
 * progress-time and recording-status views their presenters once. Each bind() call then pushes
 * teaser fields into the views and presenters, and unbind() releases the live views and detaches
 * the recording listener. The isClickable flag switches the card between a record mode and a
 * normal mode. In record mode both click areas call onProgramRecord and the play button and
 * more-info view are hidden. In normal mode clicks follow the teaser's primary and secondary
 * actions.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import app.actions.ActionsViewState
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import ui.action.BaseTeaserViewHolder
import ui.action.RecordingStateAction
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindViewHolderView
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import app.core.ColorUtils
import sylerio.ViewSize
import mg.telma.tvplay.R
import app.teaser.model.TrackingObjectByIndex
import recording2.RecordingMenuState
import app.base.ResourceIds
import app.teaser3.ProgramTeaser

class ProgramTeaserViewHolder(
    parent: View,
    teaserWidth: ViewSize,
    collectionTrackingProvider: TrackingObjectByIndex,
    liveProgressTimeViewPresenter: ViewTimeProgressPresenter,
    recordingStatusLiveIconViewPresenter: RecordingPresenter
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById<TextView>(ResourceIds.title)
    private val subtitleView: TextView = itemView.findViewById<TextView>(ResourceIds.subtitle)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById<LiveProgressBarView>(ResourceIds.liveProgressBarView)
    private val liveProgressTimeView: LiveProgressTimeTextView = itemView.findViewById<LiveProgressTimeTextView>(ResourceIds.liveProgressTimeTextView)
    private val lowerCardContainer: ViewGroup = itemView.findViewById<ConstraintLayout>(ResourceIds.lowerCardContainer)
    private val liveThumbImageView: LiveThumbImageView = itemView.findViewById<LiveThumbImageView>(ResourceIds.liveThumbImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ResourceIds.itemLogo)
    private val playButtonView: TextView = itemView.findViewById<TextView>(ResourceIds.playButton)
    private val moreInfoView: TextView = itemView.findViewById<TextView>(ResourceIds.moreInfo)
    private val recordingStatusView: RecordingStatusLiveIconTextView = itemView.findViewById<RecordingStatusLiveIconTextView>(ResourceIds.recordingStatusView)
    private val selectedOverlay = itemView.findViewById<FrameLayout>(ResourceIds.selectedOverlay)
    /**
     * Obtained through the bindViewHolderView delegate with R.id, unlike the other views, which
     * are looked up with ResourceIds when the holder is built.
     */
    private val lockView by bindViewHolderView<View>(R.id.lockView)

    init {
        // Only MATCH_PARENT overrides the width; any other ViewSize keeps the width from the
        // inflated layout. This needs itemView to already have layout params.
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // These presenters are set only here. The bind helpers later write timeSpan and
        // recordingState into them through safe calls, so those updates depend on this assignment.
        liveProgressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    private fun updatePlayButton(actionsViewState: ActionsViewState, isClickable: Boolean) {
        // The button is visible only when actionIcon is non-null and the card is not clickable.
        // For example, with isClickable = true, takeIf yields null and the button becomes GONE
        // even if an icon exists.
        playButtonView.visibility = actionsViewState.actionIcon?.takeIf {
            !isClickable
        }?.let {
            playButtonView.setText(it)

            // Both branches set the background and the text colour, so a recycled holder never
            // keeps the previous teaser's styling.
            if (actionsViewState.actionIconHighlighted) {
                playButtonView.setBackgroundResource(R.drawable.button_oval_background)
                playButtonView.setTextColor(ColorUtils.getColor(playButtonView.context, R.color.t100))
            } else {
                playButtonView.setBackgroundResource(R.drawable.button_oval_s100_background)
                playButtonView.setTextColor(ColorUtils.getColor(playButtonView.context, R.color.white))
            }
            View.VISIBLE
        } ?: View.GONE
    }

    private fun updateBackground(programTeaser: ProgramTeaser) {
        // When number is null nothing is called, so the container keeps whatever background it had
        // before.
        programTeaser.number?.let {
            lowerCardContainer.setBackgroundResource(it)
        }
    }

    private fun bindClickListeners(programTeaser: ProgramTeaser, isClickable: Boolean) {
        // In record mode both the whole card and the lower container record the program. The early
        // return skips the tracking lookup and action routing below.
        if (isClickable) {
            itemView.setOnClickListener { listener?.onProgramRecord(programTeaser) }
            lowerCardContainer.setOnClickListener { listener?.onProgramRecord(programTeaser) }
            return
        }

        // The tracking object is read once per bind, and the same value is captured by both click
        // lambdas.
        val trackingReferenceLabel = getTrackingObject()
        val primaryAction = programTeaser.actionsViewState.primaryAction
        // The smart cast lets the click pass the primary action's recordingState. Any other
        // primary action goes to onTeaserClick together with the tracking object.
        if (primaryAction is RecordingStateAction) {
            itemView.setOnClickListener { listener?.onProgramClick(programTeaser, primaryAction.recordingState) }
        } else {
            itemView.setOnClickListener { listener?.onTeaserClick(programTeaser.actionsViewState.primaryAction, trackingReferenceLabel) }
        }
        // The lower container always routes to the secondary action, whatever type the primary
        // action is.
        lowerCardContainer.setOnClickListener { listener?.onTeaserClick(programTeaser.actionsViewState.secondaryAction, trackingReferenceLabel) }
    }

    private fun bindLiveThumb(programTeaser: ProgramTeaser) {
        // The presenter takes detail as the image URL, badgeText as the live image URL and badge
        // as the time span. The view's bind() then runs once these are set.
        liveThumbImageView.liveThumbImageViewPresenter.setImageUrl(programTeaser.detail)
        liveThumbImageView.liveThumbImageViewPresenter.liveImageUrl = programTeaser.badgeText
        liveThumbImageView.liveThumbImageViewPresenter.timeSpan = programTeaser.badge
        liveThumbImageView.bind()
    }

    private fun bindLiveProgressBar(programTeaser: ProgramTeaser) {
        liveProgressBarView.apply {
            liveInterval = programTeaser.badge
            nonLiveProgress = programTeaser.progress
            bind()
        }
    }

    private fun bindRecordingStatus(programTeaser: ProgramTeaser) {
        recordingStatusView.apply {
            // If the presenter is null, both assignments are skipped.
            recordingStatusLiveIconViewPresenter?.recordingState = programTeaser.recordingData
            recordingStatusLiveIconViewPresenter?.timeSpan = programTeaser.badge
            // moreInfoView gets its click listener only when the status view reports a state.
            // Until then it keeps any listener set by an earlier bind.
            attach(object : RecordingStatusLiveIconTextView.RecordingStatusListener {
                override fun onRecordingViewStateChanged(recordingViewState: RecordingMenuState) {
                    moreInfoView.setOnClickListener {
                        listener?.onProgramClick(programTeaser, recordingViewState)
                    }
                }
            })
        }
    }

    private fun bindLiveProgressTime(programTeaser: ProgramTeaser) {
        liveProgressTimeView.liveProgressTimeViewPresenter?.timeSpan = programTeaser.badge
        liveProgressTimeView.bind()
    }

    /**
     * Releases the three live views and detaches the recording listener attached in
     * bindRecordingStatus.
     */
    override fun unbind() {
        liveThumbImageView.unbind()
        liveProgressBarView.unbind()
        liveProgressTimeView.unbind()
        recordingStatusView.detach()
    }

    /**
     * Both flags default to false, so the plain bind(teaser) call gives the normal, unselected
     * mode.
     */
    fun bind(programTeaser: ProgramTeaser, isSelected: Boolean = false, isClickable: Boolean = false) {
        titleView.text = programTeaser.title
        subtitleView.text = programTeaser.subtitle

        bindLiveProgressBar(programTeaser)
        bindLiveProgressTime(programTeaser)

        updateBackground(programTeaser)
        bindLiveThumb(programTeaser)

        logoView.setImageURI(programTeaser.tagline)
        bindRecordingStatus(programTeaser)
        updatePlayButton(programTeaser.actionsViewState, isClickable)

        bindClickListeners(programTeaser, isClickable)

        selectedOverlay.visibility = if (isSelected) View.VISIBLE else View.GONE
        // More-info follows the same rule as the play button and is hidden in record mode. The
        // lock shows whenever the teaser is not playable.
        moreInfoView.visibility = if (!isClickable) View.VISIBLE else View.GONE
        lockView.visibility = if (programTeaser.playable) View.GONE else View.VISIBLE
    }
}
