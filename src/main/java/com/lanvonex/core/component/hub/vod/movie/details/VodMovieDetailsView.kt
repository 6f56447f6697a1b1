/*
 * Declares the screen operations that VodMovieDetailsPresenter drives. Most come as show/hide
 * pairs, and bindViewState picks one of each pair per nullable field on every view-state emission.
 * Other methods, such as startPlayback, openTrailer, showOrderOptions and showOrderConfirmation,
 * hand off to playback or the order flow. All calls from the state, status and order streams
 * arrive on the main thread.
 */
package com.lanvonex.core.component.hub.vod.movie.details

import app.teaser3.VodExtraInfo
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.programinfo.Person
import vod2.VodAction

interface VodMovieDetailsView {

    fun showStarRating(rating: Float)

    fun hideStarRating()

    fun showRating(rating: Float)

    fun hideRating()

    fun showOverview(overview: Overview)

    /**
     * lanmeBex is null before the first status emission or when the list is empty; term is
     * whatever findSubscribableTerm returns.
     */
    fun startPlayback(vodMovie: VodMovie, lanmeBex: LanmeBex?, term: Term?)

    fun showLandscapeImage(landscapeImage: String)

    fun showPortraitImage(portraitImage: String)

    fun showTitle(title: String)

    fun showBackground(extraInfo: VodExtraInfo)

    fun hideTrailerPlaceholder()

    fun showTrailerUnavailable()

    fun showSubscriptionRequired()

    fun openTrailer(trailerInfo: VodTrailerInfo)

    fun showPlayButton()

    fun hidePlayButton()

    /**
     * The presenter passes buyFromPrice and the view state's buyButtonHighlighted flag.
     */
    fun showPrice(price: String, forRental: Boolean)

    fun hidePrice()

    fun showSubtitle(subtitle: String)

    fun hideSubtitle()

    fun showWatchButton()

    fun showLoading()

    fun showOrderError()

    fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState)

    fun showOrderOptions(orderOptionsViewState: OrderOptionsViewState, vodType: VodType)

    fun showPurchaseSuccess(title: String, quality: String, price: String)

    /**
     * hours is the rental period truncated to whole hours, or 0 when the response has no period.
     */
    fun showRentalSuccess(title: String, quality: String, price: String, hours: Int)

    /**
     * Receives movieUiStateProvider.currentState after each state update or buy/rent action.
     */
    fun updateActionState(vodAction: VodAction)

    fun showAddToWatchlist()

    fun showInWatchlist()

    fun showYear(year: String)

    fun showCountry(country: String)

    fun showCredits(credits: Credits)

    /**
     * The default body is empty. The presenter calls it only with a non-empty list.
     */
    fun showCast(people: List<Person>) {
    }
}
