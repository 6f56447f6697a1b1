/*
 * Builds one search-result teaser for a video-on-demand movie by gathering its text, images, price
 * info, ribbon and metadata into a VodMovieSearchResult. Formatting is delegated to the movie
 * details view-state factory, and image and logo URLs come from the image URL factory; the class
 * keeps no state of its own.
 */
package vod.teaser

import app.core.ImageOptions
import app.core.ZapiImageUrlFactory
import com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsViewStateFactory
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.util.ImageSize
import com.lanvonex.core.util.ProgramDateFormatter
import search.VodMovieSearchResult
import search.VodMovieTeaserSource

class VodMovieTeaserFactory(
    private val imageUrlFactory: ZapiImageUrlFactory,
    private val dateFormatHelper: ProgramDateFormatter,
    private val vodMovieDetailsViewStateFactory: VodMovieDetailsViewStateFactory
) {

    fun create(vodMovie: VodMovie, lanmeBex: LanmeBex?): VodMovieSearchResult {
        // A missing title becomes an empty string rather than null.
        val title = vodMovie.title.orEmpty()
        val description = VodMovieDetailsViewStateFactory.format(dateFormatHelper, vodMovie)
        // Uses the same image token as teaserImage below, but requests the poster size.
        val posterUrl = imageUrlFactory.getImageUrl(vodMovie.imageToken, ImageSize.POSTER)
        // A missing style falls back to UNKNOWN.
        val imageStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN
        // The optional lanmeBex is passed through unchanged, possibly null.
        val watchState = vodMovieDetailsViewStateFactory.createPriceInfo(vodMovie, lanmeBex, ProgramDateFormatter.DateFormatStyle.MINI)
        val providerLogoUrl = imageUrlFactory.getLogoUrl(vodMovie.brand?.logoToken, ImageOptions.Builder(shouldUnderlay = true))
        val teaser = vodMovieDetailsViewStateFactory.createTeaser(
            vodMovie,
            ProgramDateFormatter.DateFormatStyle.MINI
        )
        val teaserImage = imageUrlFactory.getImageUrl(vodMovie.imageToken)
        val ribbonConfig = vodMovieDetailsViewStateFactory.createRibbon(vodMovie)
        val teaserMetadata = vodMovieDetailsViewStateFactory.createTeaserMetadata(vodMovie)
        val teaserViewAction = VodMovieTeaserSource(vodMovie)
        // Arguments are positional, so their order must match the VodMovieSearchResult
        // constructor.
        return VodMovieSearchResult(
            title,
            description,
            watchState,
            posterUrl,
            imageStyle,
            providerLogoUrl,
            teaser,
            teaserImage,
            ribbonConfig,
            teaserMetadata,
            teaserViewAction
        )
    }
}
