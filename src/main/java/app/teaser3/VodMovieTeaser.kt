/*
 * Teaser model for a VOD movie in a hub carousel, shown by CarouselAdapter with a
 * VodMovieTeaserViewHolder. Title, description, image, channel logo, id, channel number and
 * metadata go to TeaserModel. The class keeps the remaining values under its own names: imageUrl
 * becomes landscapeImageUrl, imageCover becomes portraitImageUrl and channelLogo becomes
 * brandLogo. cacheKey keeps the identity stable across updates, while equals and hashCode cover
 * every field, including the watched progress.
 */
package app.teaser3

import app.actions.ActionsViewState
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodMovie

class VodMovieTeaser(
    id: String,
    title: String,
    description: String?,
    imageUrl: String?,
    channelNumber: Int?,
    actions: ActionsViewState,
    movie: VodMovie,
    progress: Float?,
    imageCover: String?,
    channelLogo: String?,
    metaData: VodExtraInfo?,
    val details: VodContentInfo?,
    detailsText: TeaserMetadataViewState?,
    val badge: Badge?
) : TeaserModel(title, description, imageUrl, channelLogo, id, channelNumber, detailsText) {

    /**
     * The same imageUrl also goes to TeaserModel. Here it is exposed as the landscape image, next
     * to the portrait cover.
     */
    val landscapeImageUrl: String? = imageUrl

    val portraitImageUrl: String? = imageCover

    val brandLogo: String? = channelLogo

    val actionsViewState: ActionsViewState = actions

    val vodMovie: VodMovie = movie

    val extraInfo: VodExtraInfo? = metaData

    val watchedProgress: Float? = progress

    /**
     * Only id, title and movie id enter the key. If only watchedProgress changes, the key stays
     * the same and the diff rebinds the existing item instead of replacing it.
     */
    override val cacheKey: Long = (VodMovieTeaser::class.java.simpleName + id + title + movie.id).hashCode().toLong()

    /**
     * Lists the same fields as hashCode, so equal teasers always hash alike, as the carousel
     * diff's content check needs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VodMovieTeaser

        if (landscapeImageUrl != other.landscapeImageUrl) return false
        if (portraitImageUrl != other.portraitImageUrl) return false
        if (brandLogo != other.brandLogo) return false
        if (actionsViewState != other.actionsViewState) return false
        if (vodMovie != other.vodMovie) return false
        if (extraInfo != other.extraInfo) return false
        if (watchedProgress != other.watchedProgress) return false
        if (details != other.details) return false
        if (badge != other.badge) return false
        if (cacheKey != other.cacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (landscapeImageUrl?.hashCode() ?: 0)
        result = 31 * result + (portraitImageUrl?.hashCode() ?: 0)
        result = 31 * result + (brandLogo?.hashCode() ?: 0)
        result = 31 * result + actionsViewState.hashCode()
        result = 31 * result + vodMovie.hashCode()
        result = 31 * result + (extraInfo?.hashCode() ?: 0)
        result = 31 * result + (watchedProgress?.hashCode() ?: 0)
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + cacheKey.hashCode()
        return result
    }
}
