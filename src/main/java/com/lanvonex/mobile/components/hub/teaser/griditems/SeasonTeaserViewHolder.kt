/*
 * Displays a series teaser with a series title, a series image, a pluralised count line, an
 * optional ribbon and an optional brand logo. Construction sets only the width. Properties and the
 * init block run in source order, so the views are found before the init block runs, even though
 * it appears after the methods. bind updates every view, including the visibility of the ribbon
 * and logo, so a recycled holder shows nothing left over from a previous teaser. A click sends the
 * primary action and the tracking object to the inherited listener.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ResourceIds
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.QuadeFenTeaser
import sylerio.ViewSize
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import ui.action.BaseTeaserViewHolder

class SeasonTeaserViewHolder(
    parent: View,
    teaserWidth: ViewSize,
    collectionTrackingProvider: TrackingObjectByIndex,
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {
    private val brandLogoView: SimpleDraweeView = itemView.findViewById(ResourceIds.brandLogo)
    private val seriesTitleView: TextView = itemView.findViewById(ResourceIds.seriesTitle)
    private val seriesImageView: SimpleDraweeView = itemView.findViewById(ResourceIds.seriesImage)
    private val seasonsView: TextView = itemView.findViewById(ResourceIds.seasons)
    private val ribbonView: TextView = itemView.findViewById(ResourceIds.ribbon)

    /**
     * Every field is rewritten on each bind, which is what makes reusing this holder across
     * teasers correct.
     */
    fun bind(teaser: QuadeFenTeaser) {
        seriesTitleView.text = teaser.title
        seriesImageView.setImageURI(teaser.detail)
        // episodeCount is both the plural selector and the format argument. For example, 1 picks
        // the "one" form of R.plurals.seasons and 3 picks the form for 3.
        seasonsView.text =
            itemView.resources.getQuantityString(R.plurals.seasons, teaser.episodeCount, teaser.episodeCount)
        applyRibbon(teaser.seriesLabel)
        applyBrandLogo(teaser.tagline)
        itemView.setOnClickListener { onTeaserClicked(this, teaser, it) }
    }

    private fun applyBrandLogo(url: String?) {
        brandLogoView.run {
            // The logo is hidden for a null or empty URL and shown for any other value.
            visibility = if (!url.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // A null URL skips loading; a non-null URL is passed to setImageURI.
        url?.let { brandLogoView.setImageURI(it) }
    }

    /**
     * The text is always assigned, even when it is null, so old ribbon text is cleared before the
     * visibility check.
     */
    private fun applyRibbon(text: String?) {
        ribbonView.text = text
        ribbonView.run {
            // A blank value such as "  " hides the ribbon just like null does.
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    init {
        // Only MATCH_PARENT overrides the width; itemView must have layout params by this point.
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun unbind() = Unit

    private fun onTeaserClicked(
        holder: SeasonTeaserViewHolder,
        selectedTeaser: QuadeFenTeaser,
        itemView: View,
    ) {
        // No listener means the click does nothing.
        holder.listener?.onTeaserClick(selectedTeaser.actionsViewState.primaryAction, holder.getTrackingObject())
    }
}
