/*
 * Binds a ProviderTeaser into a card with a text label, a logo and a blurred copy of the same
 * image behind it. A click on the container sends the primary action and tracking object to the
 * listener. unbind() is empty, so each bind overwrites the previous text, images and click
 * handler.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import ui.action.BaseTeaserViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import app.core.ColorUtils
import app.teaser.model.TrackingObjectByIndex
import app.base.ResourceIds
import app.teaser3.ProviderTeaser

class ProviderTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingObjectByIndex
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val labelView: TextView = itemView.findViewById<TextView>(ResourceIds.label)
    private val logoView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ResourceIds.logo)
    private val backgroundView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ResourceIds.lowerBackground)
    private val containerView: View = itemView.findViewById<CardView>(ResourceIds.container)

    /**
     * One URL drives both views: the logo shows it directly, and the background gets a blurred
     * copy through ColorUtils.
     */
    private fun loadBackground(url: String?) {
        logoView.setImageURI(url)
        ColorUtils.loadBlurred(backgroundView, url, 15)
    }

    fun bind(providerTeaser: ProviderTeaser) {
        labelView.text = providerTeaser.logoInfo
        loadBackground(providerTeaser.tagline)

        containerView.setOnClickListener {
            listener?.onTeaserClick(providerTeaser.actionsViewState.primaryAction, getTrackingObject())
        }
    }

    override fun unbind() {}

    companion object
}
