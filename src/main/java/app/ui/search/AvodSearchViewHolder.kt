/*
 * Fills an AVOD search result row with its title and subtitle, a thumbnail, and a provider logo.
 * The thumbnail falls back to a bundled placeholder drawable when the result has no image URI, and
 * the logo is hidden when it has none. The views are looked up once at construction and reused on
 * each bind.
 */
package app.ui.search

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import search.AvodSearchResult
import app.base.ResourceIds
import mg.telma.tvplay.R

class AvodSearchViewHolder(view: View) {
    private val title: TextView = view.findViewById(ResourceIds.list_item_search_avod_title)
    private val subtitle: TextView = view.findViewById(ResourceIds.list_item_search_avod_subtitle)
    private val thumbnail: SimpleDraweeView = view.findViewById(ResourceIds.list_item_search_avod_thumbnail)
    private val providerLogo: SimpleDraweeView = view.findViewById(ResourceIds.list_item_search_avod_provider_logo)

    fun bind(avodSearchResult: AvodSearchResult) {
        title.text = avodSearchResult.title
        subtitle.text = avodSearchResult.subtitle

        val thumbnailUri = avodSearchResult.thumbnailUri
        if (thumbnailUri != null) {
            thumbnail.setImageURI(thumbnailUri)
        } else {
            // Turns the placeholder drawable into a resource URI through Fresco's
            // ImageRequestBuilder, so both branches load through setImageURI.
            val uri = ImageRequestBuilder
                .newBuilderWithResourceId(R.drawable.recording_preview_placeholder)
                .build()
                .sourceUri
            thumbnail.setImageURI(uri)
        }

        val providerLogoUri = avodSearchResult.providerLogoUri
        // Visibility is set in both branches so a reused row never keeps the previous result's
        // logo state.
        if (providerLogoUri != null) {
            providerLogo.setImageURI(providerLogoUri)
            providerLogo.visibility = View.VISIBLE
        } else {
            providerLogo.visibility = View.GONE
        }
    }
}
