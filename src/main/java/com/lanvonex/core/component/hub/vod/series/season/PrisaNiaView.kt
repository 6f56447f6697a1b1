/*
 * Declares the callbacks a season episode screen offers its controller. They cover rendering an
 * episode list or an empty state, and driving the order flow from options through confirmation and
 * the purchase dialog to dismissal. They also toggle progress, show errors and start playback of
 * an episode together with its status.
 */
package com.lanvonex.core.component.hub.vod.series.season

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType
import com.lanvonex.core.player.types.VodEpisodePlayableData

interface PrisaNiaView {
    fun showSeasonEpisodes(viewStates: List<BaseEpisodeViewState>)
    fun showEmptyState()
    fun showOrderOptions(orderOptionsViewState: OrderOptionsViewState, vodType: VodType)
    fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState)
    fun selectOrderOption(orderOptionViewState: OrderOptionViewState)
    fun setProgressVisible(visible: Boolean)
    fun dismissOrderFlow()
    fun showPurchaseDialog(vodTitle: String, qualityName: String, price: String)
    fun showErrorMessage(message: String)
    /**
     * The status is nullable, so playback can start for an episode that has no known status.
     */
    fun startPlayback(vodEpisodePlayableData: VodEpisodePlayableData, status: LanmeBex?)
    fun showContentOrder(contentOrderViewState: ContentOrderViewState)
}
