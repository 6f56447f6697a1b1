/*
 * Holds the display fields of a series search hit, such as title, season count, poster, ribbon and
 * brand logo, and passes its search action to VodSearchResult together with an id string built
 * from that action.
 */
package search

import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState

data class QuadeFenSearchResult(
    val title: String,
    val description: String?,
    val seasonCount: Int,
    val posterUri: String?,
    val  posterStyle: ImageStyle,
    val  ribbonText: String?,
    val teaserMetadataViewState: TeaserMetadataViewState?,
    val brandLogoUri: String?,
    override val  searchAction: SearchAction
) : VodSearchResult("series:${searchAction}.quadeFen.id", searchAction)
