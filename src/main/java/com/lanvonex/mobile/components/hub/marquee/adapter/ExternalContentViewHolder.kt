/*
 * Fills a marquee item for an external content teaser with title, subtitle, an optional call to
 * action, a main image and a logo. A tap on the item goes to the listener as the teaser's primary
 * action.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.teaser.model.TrackingObjectByIndex
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import app.teaser3.ExternalContentTeaser

class ExternalContentViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_external_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val callToActionView: TextView = itemView.findViewById(R.id.callToAction)
    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)
    private val logoView: SimpleDraweeView = itemView.findViewById(R.id.logo)

    fun bind(externalContentTeaser: ExternalContentTeaser) {
        titleView.text = externalContentTeaser.title
        subtitleView.text = externalContentTeaser.subtitle

        val callToAction = externalContentTeaser.callToAction
        // Unlike the other holders, an empty string also hides this view, not only null. The text
        // is still assigned either way.
        callToActionView.visibility = if (callToAction.isNullOrEmpty()) View.GONE else View.VISIBLE
        callToActionView.text = callToAction

        imageView.setImageURI(externalContentTeaser.detail)
        // The logo image is loaded from the teaser's tagline value.
        logoView.setImageURI(externalContentTeaser.tagline)

        // Replaces any listener from an earlier bind of this reused holder.
        itemView.setOnClickListener { onItemClick(externalContentTeaser, it) }
    }

    private fun onItemClick(externalContentTeaser: ExternalContentTeaser, view: View) {
        listener?.onTeaserClick(externalContentTeaser.actionsViewState.primaryAction, trackingObject)
    }

    override fun recycle() {
        // left blank intentionally
    }
}
