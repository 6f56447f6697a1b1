/*
 * Fills a series teaser row with a title, an image from detail, a logo from tagline and a
 * recording icon shown when recordingData.isRecording is true. Tapping the item sends the primary
 * action and the tracking object to the inherited listener. unbind is empty, since bind resets
 * every view it touches.
 */
package app.teaser

import android.view.View
import android.widget.TextView
import ui.action.BaseTeaserViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import app.base.ResourceIds
import mg.telma.tvplay.R
import app.teaser3.SeriesTeaser
import app.teaser.model.TrackingObjectByIndex

class SeriesTeaserViewHolder(parent: View, collectionTrackingProvider: TrackingObjectByIndex) :
    BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.itemTitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ResourceIds.itemImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ResourceIds.itemLogoDraweeView)
    private val recordingStatusView: TextView = itemView.findViewById(ResourceIds.recordingStatusIcon)

    fun bind(seriesTeaser: SeriesTeaser) {
        titleView.text = seriesTeaser.title
        imageView.setImageURI(seriesTeaser.detail)
        logoView.setImageURI(seriesTeaser.tagline)
        bindRecordingIcon(seriesTeaser.recordingData.isRecording)
        itemView.setOnClickListener { onSeriesTeaserClick(seriesTeaser, it) }
    }

    override fun unbind() {
    }

    /**
     * The icon text is set on each bind. INVISIBLE rather than GONE keeps the icon's space, so the
     * layout does not shift when the recording state changes.
     */
    private fun bindRecordingIcon(isRecorded: Boolean) {
        recordingStatusView.setText(R.string.ic_z_record_series_success)
        recordingStatusView.visibility = if (isRecorded) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The view argument is not used; the result comes only from the teaser's primary action and
     * getTrackingObject.
     */
    private fun onSeriesTeaserClick(seriesTeaser: SeriesTeaser, view: View) {
        listener?.onTeaserClick(seriesTeaser.actionsViewState.primaryAction, getTrackingObject())
    }
}
