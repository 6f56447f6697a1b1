/*
 * Fills one teaser row from an AvodTeaser with its title, subtitle, a duration label, a thumbnail
 * and a visible action link. bind sets up two click paths, and both report to the inherited
 * listener. Tapping the whole item sends the teaser's primary action together with the object from
 * getTrackingObject. Tapping the action view hands the teaser itself to onAction. The selection
 * overlay and progress bar are hidden on every bind, and unbind only releases the thumbnail that
 * bind bound.
 */
package app.teaser

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ui.action.BaseTeaserViewHolder
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import app.base.ResourceIds
import app.teaser3.AvodTeaser
import app.teaser.model.TrackingObjectByIndex

class AvodTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingObjectByIndex,
    private val dateFormatHelper: ProgramDateFormatter
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView = itemView.findViewById<TextView>(ResourceIds.itemTitle)
    private val subtitleView = itemView.findViewById<TextView>(ResourceIds.itemSubtitle)

    private val liveProgressTimeView = itemView.findViewById<LiveProgressTimeTextView>(ResourceIds.itemLiveProgressTimeTextView)

    private val actionView = itemView.findViewById<TextView>(ResourceIds.moreInfo)

    private val overlayView = itemView.findViewById<FrameLayout>(ResourceIds.selectedOverlay)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ResourceIds.itemLiveProgressBarView)
    private val thumbImageView = itemView.findViewById<LiveThumbImageView>(ResourceIds.itemLiveThumbImageView)

    fun bind(avodTeaser: AvodTeaser) {
        titleView.text = avodTeaser.title
        subtitleView.text = avodTeaser.subtitle

        // Seconds are turned into whole minutes before formatting. With integer seconds the
        // division truncates, so 3599 gives 59 and anything under 60 gives 0.
        val durationInMinutes = avodTeaser.avodVideo.durationInSec / 60
        liveProgressTimeView.setText(dateFormatHelper.formatDurationMinutes(durationInMinutes))
        // The listener is read when the click happens, not at bind time, so one set after bind
        // still gets the tap. If it is null, the tap does nothing.
        itemView.setOnClickListener { onAvodTeaserClick(avodTeaser, it) }
        bindActionButton(avodTeaser)
        bindThumbnail(avodTeaser)
        // Both views are forced to GONE on every bind, so no visibility left on them from an
        // earlier bind carries over.
        overlayView.visibility = View.GONE
        liveProgressBarView.visibility = View.GONE
    }

    /**
     * Click listeners are not cleared here; the next bind replaces them with ones that capture the
     * new teaser.
     */
    override fun unbind() {
        thumbImageView.unbind()
    }

    private fun onAvodTeaserClick(avodTeaser: AvodTeaser, view: View) {
        listener?.onTeaserClick(avodTeaser.actionsViewState.primaryAction, getTrackingObject())
    }

    /**
     * The action view is made visible on each bind, and its listener is replaced with one bound to
     * this teaser.
     */
    private fun bindActionButton(avodTeaser: AvodTeaser) {
        actionView.visibility = View.VISIBLE
        actionView.setOnClickListener { onActionClick(avodTeaser, it) }
    }

    private fun onActionClick(avodTeaser: AvodTeaser, view: View) {
        listener?.onAction(avodTeaser)
    }

    /**
     * The URL goes to the presenter first and the view is bound afterwards; unbind later undoes
     * this bind step.
     */
    private fun bindThumbnail(avodTeaser: AvodTeaser) {
        thumbImageView.liveThumbImageViewPresenter.setImageUrl(avodTeaser.detail)
        thumbImageView.bind()
    }
}
