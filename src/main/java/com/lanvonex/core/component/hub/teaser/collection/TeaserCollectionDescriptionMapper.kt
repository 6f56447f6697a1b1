/*
 * Sets logoInfo on a leading ProviderTeaser and returns the same list, changed in place.
 */
package com.lanvonex.core.component.hub.teaser.collection

import mg.telma.tvplay.R
import app.data.StringResolver
import app.teaser3.ProviderTeaser
import app.teaser3.TeaserModel

class TeaserCollectionDescriptionMapper(val stringProvider: StringResolver) {

    fun applyDescription(
        teaserCollectionTitleViewState: TeaserCollectionTitleAndSizeViewState,
        teaserList: List<TeaserModel>
    ): List<TeaserModel> {
        // first() throws on an empty list, so callers must pass at least one teaser.
        val firstTeaser = teaserList.first()
        if (firstTeaser is ProviderTeaser) {
            // A null subtitle counts as 0, but subtitle text that is not an integer throws
            // NumberFormatException, e.g. "12" gives 12.
            val numberOfContent = firstTeaser.subtitle?.toInt() ?: 0
            // With no pageId the description is a plural count of available videos; otherwise it
            // is a fixed string.
            val description = if (teaserCollectionTitleViewState.pageId == null) {
                stringProvider.getQuantityString(
                    R.plurals.avod_provider_available_videos_plurals,
                    numberOfContent,
                    numberOfContent
                )
            } else {
                stringProvider.getString(R.string.logo_tile_description)
            }
            firstTeaser.logoInfo = description
        }
        return teaserList
    }
}
