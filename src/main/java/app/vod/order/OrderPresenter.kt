/*
 * Pushes a content order view state into the view, titles first, then one option per list
 * position, chosen by that position.
 */
package app.vod.order

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState

internal class OrderPresenter(val view: OrderView) {

    fun render(contentOrderViewState: ContentOrderViewState) {
        view.showSeasonTitle(contentOrderViewState.seasonTitle)
        view.showEpisodeInfo(contentOrderViewState.episodeNumberText, contentOrderViewState.episodeTitle)
        // Only positions 0 and 1 are rendered, so further options are ignored and a one-item list
        // shows just the season option.
        contentOrderViewState.contentOrderOptionViewState.forEachIndexed { index, option ->
            when (index) {
                OrderLevel.SEASON.index -> {
                    view.showSeasonOption(option, contentOrderViewState.currentSeasonNumber)
                }

                OrderLevel.EPISODE.index -> {
                    view.showEpisodeOption(option)
                }

            }
        }
    }
}
