/*
 * Fills one marquee row with a live or scheduled program teaser. Two presenters are passed in and
 * injected into the live time view and the recording status view during construction. bind fills
 * the text, image, lock and logo, then drives the live time, the action badge, the recording
 * status and the live progress bar. The visibility chosen for the badge is captured by the
 * recording-status callback, so the ribbon appears only when the badge is hidden. recycle reverses
 * the bind and attach calls that bind makes on the two presenter-backed views.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.badge.BadgeInfo
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import app.core.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindViewHolderView
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import mg.telma.tvplay.R
import ui.action.OpenProgramDetailsAction
import recording2.RecordingMenuState
import app.base.ResourceIds
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.ProgramTeaser

class MarqueeProgramViewHolder(
    parent: ViewGroup,
    liveProgressTimeViewPresenter: ViewTimeProgressPresenter,
    recordingStatusLiveIconViewPresenter: RecordingPresenter,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_program_item_view_holder, collectionTrackingProvider) {

    /**
     * Reverses the liveProgressTimeView.bind and recordingStatusView.attach calls made during
     * bind.
     */
    override fun recycle() {
        liveProgressTimeView.unbind()
        recordingStatusView.detach()
    }

    private val titleText = itemView.findViewById<TextView>(ResourceIds.programTitle)
    private val subtitleText = itemView.findViewById<TextView>(ResourceIds.programSubtitle)
    private val liveProgressTimeView: LiveProgressTimeTextView = itemView.findViewById(ResourceIds.liveProgressTimeTextView)
    private val clickArea = itemView.findViewById<View>(ResourceIds.detailsButton)
    private val imageView = itemView.findViewById<SimpleDraweeView>(ResourceIds.programImage)
    private val ribbonView = itemView.findViewById<TextView>(ResourceIds.programRibbon)
    private val badgeView = itemView.findViewById<TextView>(ResourceIds.playButton)
    private val recordingStatusView: RecordingStatusLiveIconTextView = itemView.findViewById(ResourceIds.recordingStatusLiveIconTextView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ResourceIds.channelLogo)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ResourceIds.itemLiveProgressBarView)

    private val lockView by bindViewHolderView<View>(R.id.lockView)

    /**
     * These presenters must be set before bind runs. bindLiveTime and bindRecordingStatus write to
     * them through safe calls, so a missing presenter would silently skip those updates.
     */
    init {
        liveProgressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    fun bind(programTeaser: ProgramTeaser) {
        titleText.text = programTeaser.title
        imageView.setImageURI(programTeaser.detail)
        // The lock shows whenever the program is not playable.
        lockView.visibility = if (programTeaser.playable) View.GONE else View.VISIBLE
        logoView.setImageURI(programTeaser.tagline)
        subtitleText.text = programTeaser.subtitle
        // Only null hides the subtitle; an empty string still leaves it visible.
        subtitleText.visibility = if (programTeaser.subtitle != null) View.VISIBLE else View.GONE
        bindLiveTime(programTeaser.badge)
        bindBadge(programTeaser)
        bindLiveProgress(programTeaser)
        bindClickAction(programTeaser)
        // The details area always sends the secondary action. A click anywhere else on the row
        // follows bindClickAction.
        clickArea.setOnClickListener { openTeaserAction(programTeaser) }
    }

    private fun openTeaserAction(programTeaser: ProgramTeaser) {
        listener?.onTeaserClick(programTeaser.actionsViewState.secondaryAction, trackingObject)
    }

    private fun bindLiveTime(badgeInfo: BadgeInfo?) {
        // The teaser's badge is used as the time span the live time text is computed from, and
        // bind then refreshes the view.
        liveProgressTimeView.liveProgressTimeViewPresenter?.timeSpan = badgeInfo
        liveProgressTimeView.bind()
    }

    private fun bindClickAction(programTeaser: ProgramTeaser) {
        // When only recording is enabled, a row click opens details through the secondary action.
        // Otherwise it sends the primary action.
        if (programTeaser.actionsViewState.isOnlyRecordingActionEnable) {
            bindDetailsClick(programTeaser.actionsViewState.secondaryAction)
        } else {
            itemView.setOnClickListener { openProgramTeaser(programTeaser) }
        }
    }

    private fun openProgramTeaser(programTeaser: ProgramTeaser) {
        listener?.onTeaserClick(programTeaser.actionsViewState.primaryAction, trackingObject)
    }

    private fun bindDetailsClick(openProgramDetailsAction: OpenProgramDetailsAction) {
        itemView.setOnClickListener { openProgramDetails(openProgramDetailsAction) }
    }

    private fun openProgramDetails(openProgramDetailsAction: OpenProgramDetailsAction) {
        listener?.onTeaserClick(openProgramDetailsAction, trackingObject)
    }

    private fun bindBadge(programTeaser: ProgramTeaser) {
        // A recording-only teaser shows no action badge at all. Its recording state is surfaced
        // through the ribbon instead.
        val nonRecordActions = if (programTeaser.actionsViewState.isOnlyRecordingActionEnable) {
            null
        } else {
            programTeaser.actionsViewState
        }
        // The badge is shown only when there is a non-recording action with an icon. Highlighted
        // icons get the oval background with t100 text, and other icons get the s100 oval with
        // white text.
        val recordingVisibility = nonRecordActions?.actionIcon?.let {
            val badge = badgeView
            badge.setText(it)
            if (programTeaser.actionsViewState.actionIconHighlighted) {
                badge.setBackgroundResource(R.drawable.button_oval_background)
                badge.setTextColor(ColorUtils.getColor(badge.context, R.color.t100))
            } else {
                badge.setBackgroundResource(R.drawable.button_oval_s100_background)
                badge.setTextColor(ColorUtils.getColor(badge.context, R.color.white))
            }
            View.VISIBLE
        } ?: View.GONE
        badgeView.visibility = recordingVisibility
        // Must run after the badge visibility is known, because the callback decides the ribbon
        // visibility from that value.
        bindRecordingStatus(programTeaser, recordingVisibility)
    }

    private fun bindRecordingStatus(programTeaser: ProgramTeaser, badgeViewVisibility: Int) {
        // The presenter receives the teaser's recording data and time span before attach, so it
        // has what it needs when the callback fires.
        recordingStatusView.recordingStatusLiveIconViewPresenter?.recordingState = programTeaser.recordingData
        recordingStatusView.recordingStatusLiveIconViewPresenter?.timeSpan = programTeaser.badge

        // The ribbon changes only when the view reports a recording state through this callback.
        // The listener keeps the teaser and badge visibility from this bind, and recycle detaches
        // it.
        recordingStatusView.attach(object : RecordingStatusLiveIconTextView.RecordingStatusListener {
            override fun onRecordingViewStateChanged(recordingViewState: RecordingMenuState) {
                // The ribbon is only shown while the action badge is hidden
                if (badgeViewVisibility == View.GONE) {
                    ribbonView.visibility = View.VISIBLE
                    ribbonView.setOnClickListener {
                        openRecordingDetails(programTeaser, recordingViewState)
                    }
                } else {
                    ribbonView.visibility = View.GONE
                }
            }

            // Passes the teaser and the most recently reported recording state to the listener, or
            // does nothing when no listener is set.
            private fun openRecordingDetails(programTeaser: ProgramTeaser, recordingViewState: RecordingMenuState) {
                listener?.onProgramClick(programTeaser, recordingViewState)
            }
        })
    }

    private fun bindLiveProgress(programTeaser: ProgramTeaser) {
        val liveProgressBarView = liveProgressBarView
        // The badge serves as the live interval, and progress is used for the non-live case. bind
        // then redraws the bar with both values.
        liveProgressBarView.liveInterval = programTeaser.badge
        liveProgressBarView.nonLiveProgress = programTeaser.progress
        liveProgressBarView.bind()
    }
}
