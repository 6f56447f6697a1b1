/*
 * Binds one series teaser into a marquee page built from the series item layout. It fills the
 * title, the artwork, a pluralized count line, an optional ribbon and an optional brand logo. bind
 * is the only entry point: it reads every value from the teaser and wires the click. The click
 * forwards the teaser's primary action, together with the tracking object inherited from
 * MarqueeViewHolder, to that base class's listener.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import app.teaser3.QuadeFenTeaser
import app.teaser.model.TrackingObjectByIndex

class QuadeFenViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_vod_series_item_viewholder, collectionTrackingProvider) {

    private val brandLogo: SimpleDraweeView = itemView.findViewById(R.id.brandLogo)
    private val seriesTitle: TextView = itemView.findViewById(R.id.seriesTitle)
    private val seriesImage: SimpleDraweeView = itemView.findViewById(R.id.seriesImage)
    private val seasonsLabel: TextView = itemView.findViewById(R.id.seasons)
    private val ribbonLabel: TextView = itemView.findViewById(R.id.ribbon)

    fun bind(quadeFenTeaser: QuadeFenTeaser) {
        seriesTitle.text = quadeFenTeaser.title
        seriesImage.setImageURI(quadeFenTeaser.detail)
        // episodeCount is passed twice: once to pick the plural form and once as the format
        // argument, so a count of 1 selects the singular string and a count of 3 selects the
        // plural string with 3 in it.
        seasonsLabel.text = itemView.resources.getQuantityString(
            R.plurals.seasons,
            quadeFenTeaser.episodeCount,
            quadeFenTeaser.episodeCount
        )
        setRibbonText(quadeFenTeaser.seriesLabel)
        setBrandLogoUri(quadeFenTeaser.tagline)
        itemView.setOnClickListener { onTeaserClicked(quadeFenTeaser) }
    }

    private fun setBrandLogoUri(uri: String?) {
        // The logo is hidden for a null or empty value; any non-null value is then passed on to
        // the image view.
        brandLogo.visibility = when (uri.isNullOrEmpty()) {
            true  -> View.GONE
            false -> View.VISIBLE
        }
        uri?.let {
            brandLogo.setImageURI(uri)
        }
    }

    private fun setRibbonText(text: String?) {
        ribbonLabel.text = text
        // This check uses isNullOrBlank, unlike the logo check, so a whitespace-only ribbon is
        // hidden as well; the text is assigned either way.
        ribbonLabel.visibility = when (text.isNullOrBlank()) {
            true  -> View.GONE
            false -> View.VISIBLE
        }
    }

    /**
     * If no listener is set, the safe call turns the click into a no-op.
     */
    private fun onTeaserClicked(quadeFenTeaser: QuadeFenTeaser) = listener?.onTeaserClick(
        quadeFenTeaser.actionsViewState.primaryAction,
        trackingObject
    )

    override fun recycle() {
    }
}
