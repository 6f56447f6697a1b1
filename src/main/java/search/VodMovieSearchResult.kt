/*
 * Holds a movie result: description, poster and landscape images with poster style, brand logo,
 * badge, content and extra info, and teaser metadata.
 */
package search

import app.teaser3.Badge
import app.teaser3.VodContentInfo
import app.teaser3.VodExtraInfo
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState

/**
 * As a data class, equality and hashCode cover every constructor field listed here, including
 * searchAction.
 */
data class VodMovieSearchResult(
    val title: String,
    val description: String?,
    val extraInfo: VodExtraInfo?,
    val posterUri: String?,
    val posterStyle: ImageStyle,
    val brandLogoUri: String?,
    val vodContentInfo: VodContentInfo?,
    val landscapeImageUri: String?,
    val badge: Badge,
    val teaserMetadataViewState: TeaserMetadataViewState?,
    override val searchAction: SearchAction
) : VodSearchResult("movie:${searchAction}.vodMovie.id", searchAction)
