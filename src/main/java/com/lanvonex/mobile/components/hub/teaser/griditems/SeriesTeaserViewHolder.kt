/*
 * Binds a SeriesTeaser into a grid card with a title, a series image, a logo and a recording
 * status icon. A tap anywhere on the card sends the primary action and tracking object to the
 * listener. The constructor only adjusts the width, bind() sets every field again on each call,
 * and unbind() is empty.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.action.BaseTeaserViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import sylerio.ViewSize
import mg.telma.tvplay.R
import app.teaser.model.TrackingObjectByIndex
import app.base.ResourceIds
import app.teaser3.SeriesTeaser

class SeriesTeaserViewHolder(
    parent: View,
    teaserWidth: ViewSize,
    collectionTrackingProvider: TrackingObjectByIndex
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById<TextView>(ResourceIds.title)
    private val imageView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ResourceIds.seriesImage)
    private val logoView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ResourceIds.itemLogo)
    private val recordingStatusView: TextView = itemView.findViewById<TextView>(ResourceIds.recordingStatusSeriesView)

    init {
        // Only MATCH_PARENT stretches the card; other sizes keep the inflated width.
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space reserved, so cards with and without a
     * recording lay out alike. The icon text is set on every call.
     */
    private fun updateRecordingStatus(isVisible: Boolean) {
        recordingStatusView.apply {
            setText(R.string.ic_z_record_series_success)
            visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun bind(seriesTeaser: SeriesTeaser) {
        titleView.text = seriesTeaser.title
        // detail supplies the main image URI and tagline the logo URI.
        imageView.setImageURI(seriesTeaser.detail)

        logoView.setImageURI(seriesTeaser.tagline)

        // The icon shows only while the series is recording, for example isRecording false leaves
        // it INVISIBLE.
        updateRecordingStatus(seriesTeaser.recordingData.isRecording)
        itemView.setOnClickListener {
            listener?.onTeaserClick(seriesTeaser.actionsViewState.primaryAction, getTrackingObject())
        }
    }

    override fun unbind() {}
}
