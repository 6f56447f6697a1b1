/*
 * Shows an external app teaser as a card with a title, a subtitle and a detail image. A click
 * sends the teaser's primary action with a tracking object to the inherited listener. The width
 * defaults to ViewSize.DEFAULT, which leaves the layout width as inflated.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.ExternalAppTeaser
import sylerio.ViewSize
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import ui.action.BaseTeaserViewHolder

class ExternalAppViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingObjectByIndex,
    teaserWidth: ViewSize = ViewSize.DEFAULT,
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {
    /**
     * These views use R.id lookups on the inflated item rather than ResourceIds.
     */
    private val titleView: TextView = itemView.findViewById(R.id.title)
    private val subtitleView: TextView = itemView.findViewById(R.id.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

    init {
        // Only MATCH_PARENT overrides the layout width; this requires itemView to have layout
        // params at construction.
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun bind(teaser: ExternalAppTeaser) {
        titleView.text = teaser.title
        subtitleView.text = teaser.subtitle
        imageView.setImageURI(teaser.detail)
        // Re-setting the listener on every bind keeps clicks tied to the most recently bound
        // teaser.
        itemView.setOnClickListener { onTeaserClicked(this, teaser, it) }
    }

    override fun unbind() = Unit

    private fun onTeaserClicked(
        holder: ExternalAppViewHolder,
        selectedTeaser: ExternalAppTeaser,
        itemView: View,
    ) {
        // The click is ignored when no listener is attached.
        holder.listener?.onTeaserClick(selectedTeaser.actionsViewState.primaryAction, holder.getTrackingObject())
    }
}
