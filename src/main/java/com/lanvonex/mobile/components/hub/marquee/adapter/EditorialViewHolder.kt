/*
 * Fills a marquee item for an editorial page teaser with title, image and subtitle. A tap on the
 * whole item goes to the adapter-assigned listener as the teaser's primary action.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.teaser.model.TrackingObjectByIndex
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import app.base.ResourceIds
import app.teaser3.EditorialPageTeaser

class EditorialViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_editorial_item_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.title)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ResourceIds.image)

    fun bind(editorialPageTeaser: EditorialPageTeaser) {
        titleView.text = editorialPageTeaser.title
        imageView.setImageURI(editorialPageTeaser.detail)
        subtitleView.text = editorialPageTeaser.subtitle
        // Set on every bind because a reused holder may still carry a previous item's visibility;
        // only null hides it.
        subtitleView.visibility = if (editorialPageTeaser.subtitle == null) View.GONE else View.VISIBLE

        itemView.setOnClickListener { onItemClick(editorialPageTeaser, it) }
    }

    private fun onItemClick(editorialPageTeaser: EditorialPageTeaser, view: View) {
        // Does nothing when the listener is null, as it is after the adapter recycles this holder.
        // The tracking object uses the position at click time.
        listener?.onTeaserClick(editorialPageTeaser.actionsViewState.primaryAction, trackingObject)
    }

    override fun recycle() {
        // left blank intentionally
    }
}
