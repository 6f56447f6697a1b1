/*
 * Fills a teaser row from an EditorialPageTeaser with its title, subtitle, thumbnail and a visible
 * more-info link. The selection overlay and progress bar are hidden on every bind. There are two
 * click paths to the inherited listener. The whole item sends the primary action plus the object
 * from getTrackingObject, while more-info calls the onTeaserClick overload that takes the teaser
 * itself. unbind only releases the thumbnail that bind bound.
 */
package app.teaser

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ui.action.BaseTeaserViewHolder
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveThumbImageView
import app.base.ResourceIds
import app.teaser3.EditorialPageTeaser
import app.teaser.model.TrackingObjectByIndex

class EditorialTeaserViewHolder(parent: View, collectionTrackingProvider: TrackingObjectByIndex) :
    BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView = itemView.findViewById<TextView>(ResourceIds.itemTitle)
    private val subtitleView = itemView.findViewById<TextView>(ResourceIds.itemSubtitle)
    private val thumbImageView = itemView.findViewById<LiveThumbImageView>(ResourceIds.itemLiveThumbImageView)
    private val overlayView = itemView.findViewById<FrameLayout>(ResourceIds.selectedOverlay)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ResourceIds.itemLiveProgressBarView)
    private val moreInfoTextView = itemView.findViewById<TextView>(ResourceIds.moreInfo)

    fun bind(editorialPageTeaser: EditorialPageTeaser) {
        titleView.text = editorialPageTeaser.title
        subtitleView.text = editorialPageTeaser.subtitle
        bindThumbnail(editorialPageTeaser)
        overlayView.visibility = View.GONE
        liveProgressBarView.visibility = View.GONE
        // Each bind installs new lambdas that capture this teaser, replacing those from any
        // earlier bind. The listener is looked up at click time.
        itemView.setOnClickListener { onEditorialTeaserClick(editorialPageTeaser, it) }
        moreInfoTextView.visibility = View.VISIBLE
        moreInfoTextView.setOnClickListener { onMoreInfoClick(editorialPageTeaser, it) }
    }

    /**
     * Only the thumbnail needs releasing; text, visibility and click listeners are all reset by
     * the next bind.
     */
    override fun unbind() {
        thumbImageView.unbind()
    }

    private fun onEditorialTeaserClick(editorialPageTeaser: EditorialPageTeaser, view: View) {
        listener?.onTeaserClick(editorialPageTeaser.actionsViewState.primaryAction, getTrackingObject())
    }

    private fun onMoreInfoClick(editorialPageTeaser: EditorialPageTeaser, view: View) {
        // This uses a different onTeaserClick overload from the item click. It passes the whole
        // teaser and no tracking object.
        listener?.onTeaserClick(editorialPageTeaser)
    }

    /**
     * The image URL is given to the presenter before the view is bound, so the bind step sees this
     * teaser's image.
     */
    private fun bindThumbnail(editorialPageTeaser: EditorialPageTeaser) {
        thumbImageView.liveThumbImageViewPresenter.setImageUrl(editorialPageTeaser.detail)
        thumbImageView.bind()
    }
}
