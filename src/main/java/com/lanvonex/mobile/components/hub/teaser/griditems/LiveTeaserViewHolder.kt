/*
 * Binds a teaser model onto a grid card: title and subtitle text, a logo image, an optional
 * background resource and a live thumbnail. Views are looked up once at construction, bind fills
 * them, and unbind releases only the live thumbnail.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ResourceIds
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.TeaserModel
import sylerio.ViewSize
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.views.live.LiveThumbImageView
import ui.action.BaseTeaserViewHolder

class LiveTeaserViewHolder(
    parent: View,
    teaserWidth: ViewSize,
    collectionTrackingProvider: TrackingObjectByIndex,
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {
    private val titleView: TextView = itemView.findViewById(ResourceIds.itemTitle)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.itemSubtitle)
    private val lowerCardContainer: ViewGroup = itemView.findViewById(ResourceIds.itemLowerCardContainer)
    private val liveThumbView: LiveThumbImageView = itemView.findViewById(ResourceIds.itemLiveThumbImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ResourceIds.itemLogoDraweeView)

    init {
        // Only MATCH_PARENT changes the width; any other size keeps the width from the layout.
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun unbind() {
        // Text and logo stay until the next bind overwrites them.
        liveThumbView.unbind()
    }

    fun bind(teaser: TeaserModel) {
        titleView.text = teaser.title
        subtitleView.text = teaser.subtitle
        // The logo URI is taken from the tagline field.
        logoView.setImageURI(teaser.tagline)

        applyBackground(teaser)
        bindLiveThumb(teaser)
    }

    private fun applyBackground(teaser: TeaserModel) {
        // When number is null no call is made, so a recycled view keeps the previous teaser's
        // background; otherwise the value is used directly as a resource id.
        teaser.number?.let { number ->
            lowerCardContainer.setBackgroundResource(number.toInt())
        }
    }

    private fun bindLiveThumb(teaser: TeaserModel) {
        with(liveThumbView) {
            // The detail value goes to the presenter as the image URL before the thumbnail's
            // bind() runs.
            liveThumbImageViewPresenter.setImageUrl(teaser.detail)
            bind()
        }
    }
}
