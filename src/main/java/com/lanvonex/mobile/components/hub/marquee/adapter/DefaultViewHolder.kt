/*
 * Fills the fallback marquee item for any teaser that has no dedicated holder, showing only title,
 * image and subtitle.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.teaser.model.TrackingObjectByIndex
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import app.base.ResourceIds
import app.teaser3.TeaserModel

class DefaultViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_default_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.title)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ResourceIds.image)

    /**
     * Takes the base teaser type, so the adapter can pass any item here without a cast.
     */
    fun bind(teaserModel: TeaserModel) {
        titleView.text = teaserModel.title
        imageView.setImageURI(teaserModel.detail)
        subtitleView.text = teaserModel.subtitle
        // Only a null subtitle hides it. This holder sets no click listener.
        subtitleView.visibility = if (teaserModel.subtitle == null) View.GONE else View.VISIBLE
    }

    override fun recycle() {
        // left blank intentionally
    }
}
