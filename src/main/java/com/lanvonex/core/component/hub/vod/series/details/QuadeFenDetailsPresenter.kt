/*
 * Turns a QuadeFen into screens on an attached QuadeFenDetailsView. It loads view states from
 * QuadeFenDetailsLoader on the io scheduler and renders them on the main thread, and after each
 * emission it caches the season and the watch-list flag. Orders go through VodOrderManager and
 * watch-list changes through the add and remove use cases, all driven by that cached state.
 * quadeFen must be assigned before any load, toggle or info click, and view calls are no-ops until
 * attachView and after detachView.
 */
package com.lanvonex.core.component.hub.vod.series.details

import rxutil.subscribeObservable
import app.core.subscribeWithLogging
import app.rx2.RxSchedulers
import io.reactivex.rxkotlin.addTo
import app.watchlist.AddToWatchListUseCase
import app.watchlist.RemoveFromWatchListUseCase
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import vod.orderflow.VodOrderManager
import vod.orderflow.*
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.model.PrisaNia
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class QuadeFenDetailsPresenter (
    private val vodTrailerInfoFactory: VodTrailerInfo.Factory,
    private val addToWatchListUseCase: AddToWatchListUseCase,
    private val removeFromWatchListUseCase: RemoveFromWatchListUseCase,
    private val quadeFenDetailsViewStateRepository: QuadeFenDetailsLoader,
    private val vodOrderUseCase: VodOrderManager
) {

    /**
     * Must be assigned before loadSeries, toggleWatchList or onInfoClicked run, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var quadeFen: QuadeFen

    /**
     * Set from outside; renderActionButtons shows the owned-content warning only when this and
     * availablePlayViewState are both true.
     */
    var isSubscribed: Boolean = false

    /**
     * Holds only the latest load; loadSeries disposes it before subscribing again, so an older
     * load can no longer overwrite the state of a newer one.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Holds only the latest order; purchase disposes the previous one before placing a new order.
     */
    private var orderDisposable: Disposable? = null
    /**
     * Collects watch-list toggles; once detachView disposes it, RxJava disposes anything added
     * later straight away.
     */
    private var disposables = CompositeDisposable()

    /**
     * Copied from each emitted state and never flipped locally, so toggleWatchList picks add or
     * remove from the last emission.
     */
    private var inWatchList: Boolean = false
    private var view: QuadeFenDetailsView? = null
    private var selectedSeasonId: String? = null
    /**
     * Once true it is never reset, so renderSeasons sends showSeasonEpisodes at most once per
     * presenter.
     */
    private var seasonsBound = false
    /**
     * Recorded only on page-selected renders; loadSeries compares it with the requested season to
     * choose the short render path.
     */
    private var lastSeasonId: String? = null

    /**
     * Taken from currentPrisaNia of the last emission; it is the source of the terms catalog for
     * ordering and of the trailer.
     */
    private var selectedSeason: PrisaNia? = null
    /**
     * Stays null until the first full render, so onPageSelected does nothing before then.
     */
    private var viewState: QuadeFenDetailsViewState? = null

    /**
     * Stores the state, then pushes its fields to the view in a fixed order; the season list is
     * shown before renderSeasons binds episodes.
     */
    private fun renderState(state: QuadeFenDetailsViewState, showSeriesRelated: Boolean, preselectedTrailerEpisodeId: String?) {
        viewState = state

        // Example: selectSeason("s2") renders and sets lastSeasonId to "s2"; a later page-selected
        // load of "s2" then refreshes only the purchase options.
        if (showSeriesRelated) {
            lastSeasonId = selectedSeasonId
        }

        state.title?.let {
            view?.showBuyPrice(it)
        }

        state.seriesLandscapeUrl?.let {
            view?.showBrandLogo(it)
        }

        view?.selectSeason(state.selectedSeasonNumber)

        state.credits?.let {
            view?.showCredits(it)
        }

        view?.showOverview(state.overview)

        view?.showSeasons(state.seasons, state, showSeriesRelated, preselectedTrailerEpisodeId)
        renderSeasons(state)

        // The episode list is shown here only when the state has no trailer.
        if (!state.trailerAvailable) {
            view?.showEpisodes()
        }

        renderPurchaseOptions(state)

        state.brandLogo?.let {
            view?.showSeriesLandscape(it)
        }

        state.brandStatement?.let {
            view?.showBackground(it)
        }
    }

    /**
     * The purchased branch and the warning-or-watch-list branch are decided separately, so each
     * render makes one call from each.
     */
    private fun renderActionButtons(state: QuadeFenDetailsViewState) {
        if (state.isPurchasedVod) {
            view?.showPurchaseSuccess()
            view?.showError()
        } else {
            renderPrice(state)
        }

        if (state.availablePlayViewState && isSubscribed) {
            view?.showOwnedContentWarning()
        } else {
            view?.showWatchList()
        }
    }

    /**
     * Example: rating 4.5f calls showRating(4.5f), while null or 0.0f calls showPlayer; every path
     * then shows the season number if a price exists, and ends with showLoading.
     */
    private fun renderPrice(state: QuadeFenDetailsViewState) {
        state.rating?.let {
            if (it != 0.0f) {
                view?.showRating(it)
            } else {
                view?.showPlayer()
            }
        } ?: view?.showPlayer()

        state.buyFromPrice?.let {
            view?.showSeasonNumber(it, state.selectedSeasonNumber)
        }

        view?.showLoading()
    }

    /**
     * Chooses between hideLoading and dismissDialog from the state's inWatchList flag.
     */
    private fun renderPurchaseOptions(state: QuadeFenDetailsViewState) {
        if (!state.inWatchList) {
            view?.hideLoading()
        } else {
            view?.dismissDialog()
        }
    }

    private fun showEmptyState() {
        view?.apply {
            showPurchaseSuccess()
            showError()
            showPlayer()
            showWatchList()
        }
    }

    /**
     * When no season is requested or none is selected yet, the selection falls back to the current
     * season's id, so refreshSeason(null, …) resets it.
     */
    private fun loadSeries(prisaNiaId: String?, vodEpisodeId: String? = null, pageSelected: Boolean = false) {
        if (prisaNiaId == null || this.selectedSeasonId == null) {
            this.selectedSeasonId = quadeFen.currentSeason?.id
        }

        loadDisposable?.dispose()

        // The loader runs on io and results arrive on the main thread, where the fields below are
        // read and written.
        val observable = quadeFenDetailsViewStateRepository.observeSeriesDetails(quadeFen, prisaNiaId)
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())

        // A page-selected load of the season rendered last refreshes only the purchase options;
        // any other emission re-renders fully, and both paths then update selectedSeason and
        // inWatchList.
        loadDisposable =
            observable.subscribeObservable { newViewState ->

                if (lastSeasonId == prisaNiaId && pageSelected) {
                    renderPurchaseOptions(newViewState)
                } else {
                    renderState(newViewState, pageSelected, vodEpisodeId)
                }
                selectedSeason = newViewState.currentPrisaNia
                inWatchList = newViewState.inWatchList
            }
    }

    /**
     * Runs only with a selection set and not yet bound; every season whose id matches gets
     * showSeasonEpisodes with its index, and the flag is set even when none matches.
     */
    private fun renderSeasons(state: QuadeFenDetailsViewState) {
        if (selectedSeasonId != null && !seasonsBound) {
            state.seasons.forEachIndexed { index, viewState ->
                if (viewState.seasonId == selectedSeasonId) {
                    view?.showSeasonEpisodes(viewState, index)
                }
            }

            seasonsBound = true
        }
    }

    /**
     * isSeries true clears the action area through showEmptyState; otherwise the action buttons
     * are drawn from the cached state.
     */
    fun onPageSelected(isSeries: Boolean) {
        viewState?.let {
            if (isSeries) {
                showEmptyState()
            } else {
                renderActionButtons(it)
            }
        }
    }

    /**
     * Starts no load; selectSeason or refreshSeason must be called to fill the view.
     */
    fun attachView(view: QuadeFenDetailsView) {
        this.view = view
    }

    fun onInfoClicked() {
        view?.showSeries(quadeFen, selectedSeasonId)
    }

    /**
     * Does nothing unless the selected season has a terms catalog and findToken returns a token
     * for the option.
     */
    fun purchase(orderOptionViewState: OrderOptionViewState) {
        selectedSeason?.termsCatalog?.let {
            val token = it.findToken(orderOptionViewState)

            if (token != null) {
                orderDisposable?.dispose()

                // Results are observed on the main thread; no subscribeOn is applied here.
                orderDisposable = vodOrderUseCase.order(VodOrderManager.OrderRequest.SeasonOrderRequest(selectedSeason?.id ?: "", token))
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(
                        {
                            this.onOrderSuccess(orderOptionViewState, this, it)
                        },
                        {
                            this.onOrderError(this, orderOptionViewState, it)
                        }
                    )
            }
        }
    }

    /**
     * Only EST orders show the confirmation and reload the selected season; the reload is not
     * page-selected, so the state re-renders fully.
     */
    private fun onOrderSuccess(orderOptionViewState: OrderOptionViewState, presenter: QuadeFenDetailsPresenter, response: VodOrderResponse) {
        if (orderOptionViewState.vodType == VodType.EST) {
            presenter.view?.showBrandInfo(presenter.selectedSeason?.title ?: "", orderOptionViewState.quality.name, orderOptionViewState.price)
            presenter.loadSeries(presenter.selectedSeasonId)
        }
    }

    /**
     * The failed option is handed back to the view through showOrderOption.
     */
    private fun onOrderError(presenter: QuadeFenDetailsPresenter, orderOptionViewState: OrderOptionViewState, throwable: Throwable) {
        presenter.view?.showOrderOption(orderOptionViewState)
    }

    /**
     * Disposes load, toggles and order, then drops the view so late callbacks reach nothing.
     */
    fun detachView() {
        loadDisposable?.dispose()
        disposables.dispose()
        orderDisposable?.dispose()
        view = null
    }

    /**
     * The cached inWatchList decides the call, and the Completable is subscribed through
     * subscribeWithLogging.
     */
    fun toggleWatchList() {
        (io.reactivex.Completable::subscribeWithLogging)(
            if (inWatchList) {
                removeFromWatchListUseCase.remove(RemoveFromWatchListUseCase.Params(quadeFen.id, TeasableType.VOD_SERIES))
            } else {
                addToWatchListUseCase.add(AddToWatchListUseCase.Params(quadeFen.id, TeasableType.VOD_SERIES))
            }
        )
            .addTo(disposables)
    }

    /**
     * Not page-selected, so each emission goes through the full renderState.
     */
    fun refreshSeason(seasonId: String?, preselectedTrailerEpisodeId: String?) {
        loadSeries(seasonId, preselectedTrailerEpisodeId)
    }

    /**
     * With the owned-content warning set, the content is hidden; otherwise a trailer plays only
     * once a season has been loaded.
     */
    fun onTrailerClicked() {
        if (viewState?.showOwnedContentOnlyWarning == true) {
            view?.hideContent()
        } else {
            selectedSeason?.let {
                view?.playTrailer(vodTrailerInfoFactory.crateFromPrisaNia(it))
            }
        }
    }

    /**
     * The first catalog entry with the option's vodType supplies the disclaimer; with no match
     * nothing is shown.
     */
    fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState) {
        val type = orderOptionViewState.vodType
        selectedSeason?.termsCatalog?.firstOrNull { it.vodType == type }?.let {
            view?.showOrderConfirmation(OrderConfirmationViewState(selectedSeason?.title ?: "",
                it.disclaimer, orderOptionViewState, viewState?.backgroundImageUrl,
                viewState?.brandLogo, viewState?.brandStatement, viewState?.selectedSeasonNumber))
        }
    }

    /**
     * Passes pageSelected = true, which lets renderState record lastSeasonId and later loads take
     * the short path.
     */
    fun selectSeason(seasonId: String, preselectedEpisodeId: String?) {
        selectedSeasonId = seasonId
        loadSeries(seasonId, preselectedEpisodeId, true)
    }

    /**
     * Example: two EST options open the options list and one option goes straight to confirmation,
     * while with none nothing happens.
     */
    fun showOrderOptions() {
        val catalog = selectedSeason?.termsCatalog
        val type = VodType.EST

        val orderOptions = buildOrderOptions(catalog, type)

        when {
            orderOptions.size > 1 -> view?.showOrderOptions(OrderOptionsViewState(viewState?.title ?: "",
                    orderOptions, viewState?.backgroundImageUrl,
                    viewState?.brandLogo, viewState?.brandStatement, viewState?.selectedSeasonNumber ?: -1), type)
            orderOptions.size == 1 -> showOrderConfirmation(orderOptions.first())
        }
    }

    fun retryPurchase(failedOrderOption: OrderOptionViewState) {
        purchase(failedOrderOption)
    }
}
