/*
 * Base holder for teaser rows: subclasses supply type, title and bind(). The three public nullable
 * properties are assigned externally, so bind() implementations must cope with null.
 */
package teaser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.action.TeaserClickListener
import app.teaser.model.TrackingObjectFactory
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionView

abstract class TeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract val teaserType: Int
    abstract val title: String?

    abstract fun bind()

    var item: TrackingObjectFactory? = null
    var teaserData: TeaserClickListener? = null
    var collectionTeaser: TeaserCollectionView.TeaserCollectionPresenter? = null
}
