/*
 * Fills a marquee item for an external app teaser, using the layout shared with external content
 * teasers. A tap on the item goes to the listener as the teaser's primary action.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.teaser.model.TrackingObjectByIndex
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import app.teaser3.ExternalAppTeaser

class ExternalAppViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_external_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)
    private val callToActionView: TextView = itemView.findViewById(R.id.callToAction)

    fun bind(externalAppTeaser: ExternalAppTeaser) {
        titleView.text = externalAppTeaser.title
        subtitleView.text = externalAppTeaser.subtitle
        imageView.setImageURI(externalAppTeaser.detail)
        // The shared layout's call-to-action view is hidden for every app teaser. The subtitle's
        // visibility is never changed here.
        callToActionView.visibility = View.GONE

        // Rebinding replaces the listener, so a reused holder reports the teaser it currently
        // shows.
        itemView.setOnClickListener { onItemClick(externalAppTeaser, it) }
    }

    private fun onItemClick(externalAppTeaser: ExternalAppTeaser, view: View) {
        listener?.onTeaserClick(externalAppTeaser.actionsViewState.primaryAction, trackingObject)
    }

    override fun recycle() {
        // left blank intentionally
    }
}
