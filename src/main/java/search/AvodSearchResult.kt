/*
 * Carries titles, images and the triggered action for one video search result.
 */
package search

import android.net.Uri

data class AvodSearchResult(
    val title: String,
    val subtitle: String?,
    val thumbnailUri: Uri?,
    val providerLogoUri: Uri?,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
