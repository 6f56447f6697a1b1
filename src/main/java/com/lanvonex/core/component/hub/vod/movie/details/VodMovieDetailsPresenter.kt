/*
 * Drives a movie details screen by combining two background streams with user actions. attachView
 * subscribes to view-state updates, which bindViewState renders, and to a status list whose first
 * entry is kept as lanmeBex; both are observed on a work scheduler and delivered on the main
 * thread. User actions record an override action in movieUiStateProvider and then call the view,
 * or start the order flow: presentOrderOptions, then confirmOrder, then orderOption, then
 * onOrderSuccess or onOrderError. vodMovie must be assigned before attachView. Every subscription
 * goes into one CompositeDisposable, which detachView clears.
 */
package com.lanvonex.core.component.hub.vod.movie.details

import rxutil.subscribeObservable
import app.core.subscribeWithLogging
import app.details.CreditsMapper
import app.di.cache.SubscriptionTermsResolver
import app.rx2.RxSchedulers
import app.watchlist.AddToWatchListUseCase
import app.watchlist.RemoveFromWatchListUseCase
import io.reactivex.disposables.CompositeDisposable
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodOrderResponse
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import vod.orderflow.VodOrderManager
import vod.orderflow.buildOrderOptions
import vod.orderflow.findToken
import lanmebex.LanmeBexRepository
import vod2.VodAction

class VodMovieDetailsPresenter(
    private val vodMovieDetailsViewStateRepository: VodMovieDetailsProvider,
    private val lanmeBexRepository: LanmeBexRepository,
    private val addToWatchListUseCase: AddToWatchListUseCase,
    private val removeFromWatchListUseCase: RemoveFromWatchListUseCase,
    private val vodOrderUseCase: VodOrderManager,
    private val vodTrailerInfoFactory: VodTrailerInfo.Factory,
    private val movieUiStateProvider: ActionStateHolder,
    private val vodSubscriptionUtils: SubscriptionTermsResolver,
    private val creditsFactory: CreditsMapper
) {

    /**
     * First element of the latest status list. It stays null until the first emission, or when the
     * list is empty, and is passed to startPlayback and isMoviePurchasable.
     */
    private var lanmeBex: LanmeBex? = null
    /**
     * Copy of the last emitted inWatchList flag; onWatchlistClicked uses it to choose between
     * remove and add.
     */
    private var inWatchlist: Boolean = false
    /**
     * Must be set before attachView or any action handler, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var vodMovie: VodMovie
    private var view: VodMovieDetailsView? = null
    /**
     * Option of the last failed order. onOrderSuccess clears it and retryOrder replays it.
     */
    private var pendingOrderOption: OrderOptionViewState? = null
    private var playPending: Boolean = false
    /**
     * Last bound state, null until the first emission. Order dialogs and onPlayClicked read its
     * image, brand and warning fields.
     */
    private var viewState: VodMovieDetailsViewState? = null

    private val disposables = CompositeDisposable()

    init {
        movieUiStateProvider.currentState
    }

    private fun bindViewState(viewState: VodMovieDetailsViewState) {

        this.viewState = viewState

        viewState.title?.let {
            view?.showTitle(it)
        }

        showImage(viewState)

        viewState.credits?.let {
            view?.showCredits(it)
        }

        view?.showOverview(viewState.overview)

        viewState.extraInfo?.let {
            view?.showBackground(it)
        } ?: view?.hideTrailerPlaceholder()

        // A rating of 0.0f is treated as missing: 0.0 hides the stars, while 3.5 shows them.
        viewState.rating?.takeIf { it != 0.0f }?.let {
            view?.showStarRating(it)
        } ?: view?.hideStarRating()

        viewState.progressPercent?.toFloat()?.let {
            view?.showRating(it)
        } ?: view?.hideRating()

        if (viewState.isWatchable) {
            view?.showPlayButton()
        } else {
            view?.hidePlayButton()
        }

        viewState.rentFromPrice?.let {
            view?.showSubtitle(it)
        } ?: view?.hideSubtitle()

        viewState.buyFromPrice?.let {
            view?.showPrice(it, viewState.buyButtonHighlighted)
        } ?: view?.hidePrice()

        // The watch button is only ever shown here, never hidden, so it stays visible across later
        // emissions.
        if (viewState.isWatchable || viewState.trailerAvailable) {
            view?.showWatchButton()
        }

        // Trailer availability here is taken from vodMovie.trailerToken, not from
        // viewState.trailerAvailable.
        if (vodMovie.trailerToken == null) {
            view?.showTrailerUnavailable()
        }

        if (viewState.inWatchList) {
            view?.showInWatchlist()
        } else {
            view?.showAddToWatchlist()
        }

        val cast = creditsFactory.mapVodCredits(viewState.vodCredits)

        // An empty cast list leaves the cast section untouched.
        if (cast.isNotEmpty()) {
            view?.showCast(cast)
        }

        viewState.brandLogo?.let {
            view?.showCountry(it)
        }

        viewState.brandStatement?.let {
            view?.showYear(it)
        }

        // Runs last, after every field is rendered, so the view receives the action state derived
        // from this view state.
        updateActionStateFor(viewState)
    }

    private fun startPendingPlayback() {
        // wait until the lanmeBex is known before playing
        if (playPending && lanmeBex != null) {
            play()
            // The flag is reset after playing, so a later status emission does not start playback
            // again.
            playPending = false
        }
    }

    private fun showImage(viewState: VodMovieDetailsViewState) {

        // A PORTRAIT style uses moviePosterUrl and a LANDSCAPE style uses landscapeImageUrl; if
        // the chosen URL is null, no image is shown.
        when (viewState.moviePosterStyle) {

            ImageStyle.PORTRAIT -> {
                viewState.moviePosterUrl?.let { view?.showPortraitImage(it) }
            }

            ImageStyle.LANDSCAPE -> {
                viewState.landscapeImageUrl?.let { view?.showLandscapeImage(it) }
            }

            ImageStyle.UNKNOWN, null -> {
                // do nothing, no image is available
            }
        }
    }

    /**
     * Builds the options of the given type from termsCatalog. More than one option opens a
     * chooser, exactly one goes straight to confirmOrder, and zero does nothing. For example, a
     * single rental option skips the chooser.
     */
    private fun presentOrderOptions(vodType: VodType) {

        val orderOptions = buildOrderOptions(vodMovie.termsCatalog, vodType)

        if (orderOptions.size > 1) {
            // A missing title becomes an empty string. The image and brand fields come from the
            // last viewState and may be null.
            val orderState = OrderOptionsViewState(
                vodMovie.title ?: "",
                orderOptions,
                viewState?.backgroundImageUrl,
                viewState?.brandLogo,
                viewState?.brandStatement
            )

            view?.showOrderOptions(orderState, vodType)
        } else if (orderOptions.size == 1) {
            confirmOrder(orderOptions.single())
        }
    }

    private fun updateActionStateFor(viewState: VodMovieDetailsViewState) {
        movieUiStateProvider.updateState(viewState)
        view?.updateActionState(movieUiStateProvider.currentState)
    }

    fun attachView(view: VodMovieDetailsView) {

        this.view = view

        // Work happens on the work scheduler and results arrive on the main thread, so
        // bindViewState and the view calls run there.
        val viewStateUpdateObservable = vodMovieDetailsViewStateRepository.observeViewState(vodMovie)
            .subscribeOn(RxSchedulers.workScheduler)
            .observeOn(RxSchedulers.mainThread())

        disposables.add(
            viewStateUpdateObservable.subscribeObservable {
                inWatchlist = it.inWatchList
                bindViewState(it)
            }
        )

        val lanmeBexObservable = lanmeBexRepository.getVodStatusesByTeasableId(vodMovie.id, TeasableType.VOD_MOVIE)
            .subscribeOn(RxSchedulers.workScheduler)
            .observeOn(RxSchedulers.mainThread())

        disposables.add(
            lanmeBexObservable.subscribeObservable {
                // Only the first status is kept; an empty list resets lanmeBex to null.
                lanmeBex = it.firstOrNull()

                startPendingPlayback()
            }
        )
    }

    fun retry() {
        view?.showLoading()
    }

    /**
     * Finds the token for the chosen option in termsCatalog. If the catalog is null or no token
     * matches, it returns without ordering and without showing an error. The result is observed on
     * the main thread.
     */
    fun orderOption(orderOptionViewState: OrderOptionViewState) {

        // find the correct token in the vodTerms
        val tokenRequest = vodMovie.termsCatalog?.let { termsCatalog ->
            termsCatalog.findToken(orderOptionViewState)
        }?.let { token ->
            VodOrderManager.OrderRequest.MovieOrderRequest(
                vodMovie.id,
                token
            )
        } ?: return

        disposables.add(
            vodOrderUseCase.order(tokenRequest)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(
                    { onOrderSuccess(orderOptionViewState, it) },
                    { onOrderError(orderOptionViewState, it) }
                )
        )
    }

    /**
     * Clears the pending option. An EST order shows a purchase message; any other type shows a
     * rental message.
     */
    private fun onOrderSuccess(orderOptionViewState: OrderOptionViewState, it: VodOrderResponse) {

        pendingOrderOption = null

        val vodType = orderOptionViewState.vodType
        val vodTitle = vodMovie.title ?: ""

        if (vodType == VodType.EST) {
            view?.showPurchaseSuccess(
                vodTitle,
                orderOptionViewState.quality.name,
                orderOptionViewState.price
            )
        } else {
            view?.showRentalSuccess(
                vodTitle,
                orderOptionViewState.quality.name,
                orderOptionViewState.price,
                ((it.rentalPeriodInSeconds ?: 0) / 3600f).toInt()
            )
        }
    }

    /**
     * Keeps the option so retryOrder can resend it; the throwable itself is not inspected.
     */
    private fun onOrderError(orderOptionViewState: OrderOptionViewState, throwable: Throwable) {

        pendingOrderOption = orderOptionViewState

        view?.showOrderError()
    }

    fun detachView() {
        // clear rather than dispose keeps the CompositeDisposable usable, so a later attachView
        // can add new subscriptions.
        disposables.clear()

        view = null
    }

    /**
     * Records BOOKMARK and picks remove or add from the cached inWatchlist flag. The result is
     * only logged, and nothing here changes inWatchlist.
     */
    fun onWatchlistClicked() {
        movieUiStateProvider.setOverrideState(VodAction.BOOKMARK)

        val observable = if (inWatchlist) {
            removeFromWatchListUseCase.remove(
                RemoveFromWatchListUseCase.Params(
                    vodMovie.id,
                    TeasableType.VOD_MOVIE
                )
            )
        } else {
            addToWatchListUseCase.add(
                AddToWatchListUseCase.Params(
                    vodMovie.id,
                    TeasableType.VOD_MOVIE
                )
            )
        }

        observable.subscribeWithLogging().also(disposables::add)
    }

    /**
     * Starts playback unconditionally with the current lanmeBex, which may be null, and with the
     * term from findSubscribableTerm.
     */
    fun play() {
        movieUiStateProvider.setOverrideState(VodAction.PLAY)

        view?.startPlayback(
            vodMovie,
            lanmeBex,
            vodSubscriptionUtils.findSubscribableTerm(vodMovie.termsCatalog)
        )
    }

    /**
     * Makes a three-way choice: if the movie is purchasable, it plays; otherwise, if the view
     * state requests the owned-content warning, it shows subscription required; otherwise it opens
     * the trailer.
     */
    fun onPlayClicked() {
        if (vodSubscriptionUtils.isMoviePurchasable(vodMovie, lanmeBex)) {

            view?.startPlayback(
                vodMovie,
                lanmeBex,
                vodSubscriptionUtils.findSubscribableTerm(vodMovie.termsCatalog)
            )
        } else if (viewState?.showOnlyOwnedContentWarning == true) {
            view?.showSubscriptionRequired()
        } else {
            view?.openTrailer(vodTrailerInfoFactory.crateFromVodMovie(vodMovie))
        }
    }

    fun onTrailerClicked() {
        movieUiStateProvider.setOverrideState(VodAction.TRAILER)
        view?.openTrailer(vodTrailerInfoFactory.crateFromVodMovie(vodMovie))
    }

    /**
     * Uses the first term whose vodType matches the option. A null catalog or no match returns
     * without showing anything.
     */
    fun confirmOrder(orderOptionViewState: OrderOptionViewState) {

        val orderTerm = vodMovie.termsCatalog?.find {
            it.vodType == orderOptionViewState.vodType
        } ?: return

        view?.showOrderConfirmation(
            OrderConfirmationViewState(
                vodMovie.title ?: "",
                orderTerm.disclaimer,
                orderOptionViewState,
                viewState?.backgroundImageUrl,
                viewState?.brandLogo,
                viewState?.brandStatement,
                null
            )
        )
    }

    /**
     * Records BUY, offers EST options, then refreshes the action state. viewState must already be
     * bound, because the !! throws NullPointerException when it is null.
     */
    fun onBuyClicked() {
        movieUiStateProvider.setOverrideState(VodAction.BUY)
        presentOrderOptions(VodType.EST)
        updateActionStateFor(viewState!!)
    }

    /**
     * Same as onBuyClicked, but records RENT and offers TVOD options.
     */
    fun onRentClicked() {
        movieUiStateProvider.setOverrideState(VodAction.RENT)
        presentOrderOptions(VodType.TVOD)
        updateActionStateFor(viewState!!)
    }

    /**
     * Does nothing when no failed order is pending; otherwise it repeats the full token lookup and
     * order.
     */
    fun retryOrder() {
        pendingOrderOption?.let {
            orderOption(it)
        }
    }
}
