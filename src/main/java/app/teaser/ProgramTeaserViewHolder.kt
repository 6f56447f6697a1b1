/*
 * Shows a program teaser with title, subtitle, a logo loaded from the tagline, live progress bar,
 * progress time, thumbnail and recording status. The two presenters passed in are attached once in
 * init, to the time view and the recording status view. Each bind then pushes the teaser's badge
 * into the thumbnail, progress bar, time view and recording presenter before binding those views.
 * The selected flag shows or hides the overlay. isPlayable decides where an item tap goes and
 * whether more-info is shown. The more-info click handler is only set from the recording status
 * callback. unbind releases the bound views and detaches the recording status view.
 */
package app.teaser

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ui.action.BaseTeaserViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.core.views.live.RecordingStatusLiveIconTextView
import app.base.ResourceIds
import app.teaser3.ProgramTeaser
import app.badge.RecordingPresenter
import app.badge.ViewTimeProgressPresenter
import recording2.RecordingMenuState
import app.teaser.model.TrackingObjectByIndex

class ProgramTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingObjectByIndex,
    liveProgressTimeViewPresenter: ViewTimeProgressPresenter,
    recordingStatusLiveIconViewPresenter: RecordingPresenter
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView = itemView.findViewById<TextView>(ResourceIds.itemTitle)
    private val subtitleView = itemView.findViewById<TextView>(ResourceIds.itemSubtitle)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ResourceIds.itemLiveProgressBarView)
    private val liveProgressTimeView = itemView.findViewById<LiveProgressTimeTextView>(ResourceIds.itemLiveProgressTimeTextView)
    private val thumbImageView = itemView.findViewById<LiveThumbImageView>(ResourceIds.itemLiveThumbImageView)
    private val moreInfoTextView = itemView.findViewById<TextView>(ResourceIds.moreInfo)

    private val logoView = itemView.findViewById<SimpleDraweeView>(ResourceIds.itemLogoDraweeView)
    private val recordingStatusView = itemView.findViewById<RecordingStatusLiveIconTextView>(ResourceIds.recordingStatusLiveIconView)
    private val overlayView = itemView.findViewById<FrameLayout>(ResourceIds.selectedOverlay)

    /**
     * Presenters are assigned once per holder and reused on every bind. The bind helpers below
     * only set their fields.
     */
    init {
        liveProgressTimeView.liveProgressTimeViewPresenter = liveProgressTimeViewPresenter
        recordingStatusView.recordingStatusLiveIconViewPresenter = recordingStatusLiveIconViewPresenter
    }

    /**
     * Example: with isPlayable true, a tap calls onProgramRecord and more-info is GONE. With
     * false, a tap sends the primary action with the tracking object and more-info is VISIBLE.
     */
    fun bind(programTeaser: ProgramTeaser, selected: Boolean, isPlayable: Boolean) {
        titleView.text = programTeaser.title
        subtitleView.text = programTeaser.subtitle
        bindLiveProgress(programTeaser)
        bindLiveProgressTime(programTeaser)
        bindThumbnail(programTeaser)
        // The tagline string is used as the logo image URI.
        logoView.setImageURI(programTeaser.tagline)
        itemView.setOnClickListener { onProgramTeaserClick(isPlayable, programTeaser, it) }
        bindRecordingStatus(programTeaser)
        overlayView.visibility = if (selected) View.VISIBLE else View.GONE
        moreInfoTextView.visibility = if (!isPlayable) View.VISIBLE else View.GONE
    }

    override fun unbind() {
        thumbImageView.unbind()
        liveProgressBarView.unbind()
        liveProgressTimeView.unbind()
        recordingStatusView.detach()
        // more-info is hidden on unbind, and bind sets its visibility again from isPlayable.
        moreInfoTextView.visibility = View.GONE
    }

    /**
     * The view argument is not used; only isPlayable picks the listener method.
     */
    private fun onProgramTeaserClick(isPlayable: Boolean, programTeaser: ProgramTeaser, view: View) {
        if (isPlayable) {
            listener?.onProgramRecord(programTeaser)
        } else {
            listener?.onTeaserClick(programTeaser.actionsViewState.primaryAction, getTrackingObject())
        }
    }

    /**
     * Three teaser values go to the presenter before bind: imageUrl as the image, badgeText as
     * liveImageUrl and badge as timeSpan.
     */
    private fun bindThumbnail(programTeaser: ProgramTeaser) {
        thumbImageView.liveThumbImageViewPresenter.setImageUrl(programTeaser.imageUrl)
        thumbImageView.liveThumbImageViewPresenter.liveImageUrl = programTeaser.badgeText
        thumbImageView.liveThumbImageViewPresenter.timeSpan = programTeaser.badge
        thumbImageView.bind()
    }

    /**
     * Both the stored progress and the badge interval are set before bind, so the bar has both
     * values when it binds.
     */
    private fun bindLiveProgress(programTeaser: ProgramTeaser) {
        liveProgressBarView.nonLiveProgress = programTeaser.progress
        liveProgressBarView.liveInterval = programTeaser.badge
        liveProgressBarView.bind()
    }

    private fun bindLiveProgressTime(programTeaser: ProgramTeaser) {
        // Because of the safe call, a null presenter skips setting timeSpan, but bind() still
        // runs.
        liveProgressTimeView.liveProgressTimeViewPresenter?.timeSpan = programTeaser.badge
        liveProgressTimeView.bind()
    }

    private fun bindRecordingStatus(programTeaser: ProgramTeaser) {
        recordingStatusView.recordingStatusLiveIconViewPresenter?.recordingState = programTeaser.recordingData
        recordingStatusView.recordingStatusLiveIconViewPresenter?.timeSpan = programTeaser.badge

        // Each time the reported RecordingMenuState changes, more-info gets a new listener that
        // captures this teaser and that state, so a click sends the latest state. Until the first
        // callback, more-info keeps whatever listener it already had.
        recordingStatusView.attach(object : RecordingStatusLiveIconTextView.RecordingStatusListener {
            override fun onRecordingViewStateChanged(recordingViewState: RecordingMenuState) {
                moreInfoTextView.setOnClickListener { view -> onRecordingClick(programTeaser, recordingViewState, view) }
            }
        })
    }

    private fun onRecordingClick(programTeaser: ProgramTeaser, recordingViewState: RecordingMenuState, view: View) {
        listener?.onProgramClick(programTeaser, recordingViewState)
    }
}
