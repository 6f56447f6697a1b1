/*
 * Builds the search-result teaser for one QuadeFen. Text fields are read off the item, poster and
 * provider-logo URLs come from the injected ZapiImageUrlFactory, and the item itself is wrapped as
 * the teaser's view action. The factory holds no other state, so create can be called once per
 * result in any order.
 */
package vod.teaser

import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import com.lanvonex.core.component.hub.vod.series.details.toTeaserMetadata
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.QuadeFen
import search.QuadeFenSearchResult
import search.QuadeFenTeaserSource
import vod.formatSeriesMeta

class QuadeFenTeaserFactory(
    private val imageUrlFactory: ZapiImageUrlFactory
) {

    fun create(quadeFen: QuadeFen): QuadeFenSearchResult {
        val title = quadeFen.title.orEmpty()
        val description = quadeFen.formatSeriesMeta()
        val posterUrl = imageUrlFactory.getImageUrl(quadeFen.imageToken)
        val imageStyle = quadeFen.imageStyle ?: ImageStyle.UNKNOWN
        // Counts entries in seasons, so an item with an empty list shows 0.
        val seasonsCount = quadeFen.seasons.size
        val ribbonConfig = quadeFen.ribbon
        val teaserMetadata = quadeFen.toTeaserMetadata()
        val providerLogoUrl = imageUrlFactory.getLogoUrl(quadeFen.brand?.logoToken, ImageOptions.Builder(shouldUnderlay = true))
        val teaserViewAction = QuadeFenTeaserSource(quadeFen)

        return QuadeFenSearchResult(
            title,
            description,
            seasonsCount,
            posterUrl,
            imageStyle,
            ribbonConfig,
            teaserMetadata,
            providerLogoUrl,
            teaserViewAction
        )
    }
}
