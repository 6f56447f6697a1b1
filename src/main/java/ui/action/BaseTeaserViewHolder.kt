package ui.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.teaser.model.TrackingObjectByIndex
import com.lanvonex.core.tracking.Tracking

/**
 * BaseTeaserViewHolder contains base methods to bind view holders.
 */
abstract class BaseTeaserViewHolder(
    itemView: View,
    private val collectionTrackingProvider: TrackingObjectByIndex
) : RecyclerView.ViewHolder(itemView) {
    var listener: TeaserClickListener? = null

    /**
     * Binds view holder to provided teasers.
     */
    abstract fun unbind()

    /**
     * @return tracking object for the teaser at this view holder's adapter position
     */
    fun getTrackingObject(): Tracking.TrackingObject = collectionTrackingProvider.getTrackingObject(adapterPosition)
}
