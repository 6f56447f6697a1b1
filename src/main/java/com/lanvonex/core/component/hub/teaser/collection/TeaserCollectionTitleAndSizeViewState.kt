/*
 * Holds a teaser collection's title, id, optional pageId and item count.
 */
package com.lanvonex.core.component.hub.teaser.collection

data class TeaserCollectionTitleAndSizeViewState(
    val title: String,
    val teaserCollectionId: String,
    val pageId: String?,
    val size: Int,
)
