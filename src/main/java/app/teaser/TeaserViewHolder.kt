/*
 * Fills a list item from a generic TeaserModel with a title, a subtitle and a thumbnail taken from
 * its detail field. bind hides the overlay, the progress bar and the more-info button, and it sets
 * no click listener of its own. unbind releases only the thumbnail.
 */
package app.teaser

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ui.action.BaseTeaserViewHolder
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveThumbImageView
import app.base.ResourceIds
import app.teaser3.TeaserModel
import app.teaser.model.TrackingObjectByIndex

class TeaserViewHolder(parent: View, collectionTrackingProvider: TrackingObjectByIndex) :
    BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView = itemView.findViewById<TextView>(ResourceIds.itemTitle)
    private val subtitleView = itemView.findViewById<TextView>(ResourceIds.itemSubtitle)
    private val thumbImageView = itemView.findViewById<LiveThumbImageView>(ResourceIds.itemLiveThumbImageView)
    private val overlayView = itemView.findViewById<FrameLayout>(ResourceIds.selectedOverlay)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ResourceIds.itemLiveProgressBarView)
    private val moreInfoTextView = itemView.findViewById<TextView>(ResourceIds.moreInfo)

    fun bind(teaserModel: TeaserModel) {
        titleView.text = teaserModel.title
        subtitleView.text = teaserModel.subtitle
        bindThumbnail(teaserModel)
        // All three views are hidden on every bind, because a recycled item may still show them
        // from an earlier binding.
        overlayView.visibility = View.GONE
        liveProgressBarView.visibility = View.GONE
        moreInfoTextView.visibility = View.GONE
    }

    override fun unbind() {
        thumbImageView.unbind()
    }

    private fun bindThumbnail(teaserModel: TeaserModel) {
        // The presenter gets the URL first, and then bind() draws it.
        thumbImageView.liveThumbImageViewPresenter.setImageUrl(teaserModel.detail)
        thumbImageView.bind()
    }
}
