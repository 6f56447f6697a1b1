/*
 * View state for episodes that are bought individually rather than subscribed to. Besides the
 * shared fields it carries price, purchase and preview flags. The factory leaves orderOptions at
 * its empty default and sets progressPercent only when the episode is watchable.
 */
package com.lanvonex.core.component.hub.vod.series.season

import app.teaser3.VodContentInfo
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.model.TermsCatalog

data class VodEpisodeViewState(
    override val id: String,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val episodeNumberText: String,
    val releaseDate: String?,
    val price: String?,
    val isPurchasedVod: Boolean,
    val isUpcomingVodEpisode: Boolean,
    val vodContentInfo: VodContentInfo?,
    val orderOptions: List<OrderOptionViewState> = emptyList(),
    val termsCatalog: List<TermsCatalog>? = emptyList(),
    val progressPercent: Float?,
    val isWatchable: Boolean,
    val isHighlighted: Boolean,
    val isLocked: Boolean,
    val showOnlyOwnedContentWarning: Boolean
) : BaseEpisodeViewState(id)
