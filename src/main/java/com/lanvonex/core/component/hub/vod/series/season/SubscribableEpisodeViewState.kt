/*
 * View state for episodes whose terms catalogs are subscribable. Unlike the purchase variant it
 * has no price, release date or ordered flag. progressPercent holds a fraction of runtime and is
 * null unless the episode is watchable via subscription with a positive position.
 */
package com.lanvonex.core.component.hub.vod.series.season

import app.teaser3.VodContentInfo
import com.lanvonex.core.model.TermsCatalog

data class SubscribableEpisodeViewState(
    override val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val episodeNumberText: String,
    val vodContentInfo: VodContentInfo?,
    val isWatchableViaSubscription: Boolean,
    val termsCatalog: List<TermsCatalog>?,
    val progressPercent: Float?,
    val isHighlighted: Boolean,
    val isLocked: Boolean,
    val showOnlyOwnedContentWarning: Boolean
) : BaseEpisodeViewState(id)
