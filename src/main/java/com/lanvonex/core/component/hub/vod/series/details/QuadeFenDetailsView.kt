/*
 * Declares the display callbacks for a series details screen: loading and error states, brand and
 * background images, series, season and episode listings, trailer, credits and overview, and the
 * order flow from options through confirmation and purchase success to playback. The interface
 * holds no state and fixes no call order.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType

interface QuadeFenDetailsView {

    fun showLoading()

    fun hideLoading()

    fun showBrandLogo(brandName: String)

    fun showBrandInfo(brandName: String, brandLogo: String, backgroundUrl: String)

    fun showSeries(parentalRating: QuadeFen, brandId: String?)

    fun showOwnedContentWarning()

    fun showError()

    fun showSeriesLandscape(seriesLandscapeUrl: String)

    fun showEpisodes()

    fun playTrailer(vodTrailerInfo: VodTrailerInfo)

    fun showCredits(credits: Credits)

    fun showOverview(overview: Overview)

    fun selectSeason(selectedSeasonNumber: Int)

    /**
     * This receives the full season list together with the whole details state, a
     * play-availability flag and an optional series id.
     */
    fun showSeasons(seasons: List<PrisaNiaViewState>, containerViewState: QuadeFenDetailsViewState, availablePlayViewState: Boolean, selectedSeriesId: String?)

    /**
     * The series id is an Int here, while showSeasons and showSeasonNumber take it as a String.
     */
    fun showSeasonEpisodes(seasonViewState: PrisaNiaViewState, selectedSeriesId: Int)

    fun showBackground(url: String)

    fun showBuyPrice(buyPrice: String)

    fun hideContent()

    fun showWatchList()

    fun showRating(rating: Float)

    /**
     * The season number may be null.
     */
    fun showSeasonNumber(seriesId: String, seasonNumber: Int?)

    fun showOrderOption(orderOptionViewState: OrderOptionViewState)

    fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState)

    fun showPurchaseSuccess()

    fun showPlayer()

    fun dismissDialog()

    /**
     * The VOD type is passed alongside the options.
     */
    fun showOrderOptions(orderOptionsViewState: OrderOptionsViewState, vodType: VodType)
}
