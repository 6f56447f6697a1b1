/*
 * Holds an external content result: text, image and logo URIs as strings, optional teaser
 * metadata, and its action.
 */
package search

import com.lanvonex.core.model.TeaserMetadataViewState

data class ExternalContentSearchResult(
    val title: String,
    val callToAction: String?,
    val subtitle: String?,
    val imageUri: String?,
    val brandLogoUri: String?,
    val teaserMetadataViewState: TeaserMetadataViewState?,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
