/*
 * Display calls the order presenter makes, one per title and one per order option kind.
 */
package app.vod.order

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState

internal interface OrderView {

    fun showSeasonOption(contentOrderOptionViewState: ContentOrderOptionViewState, currentSeasonNumber: Int)

    fun showEpisodeOption(contentOrderOptionViewState: ContentOrderOptionViewState)

    fun showEpisodeInfo(episodeNumberText: String, episodeTitle: String)

    fun showSeasonTitle(seasonTitle: String)
}
