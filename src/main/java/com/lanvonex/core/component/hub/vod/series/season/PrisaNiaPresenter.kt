/*
 * Drives a season's episode list, playback and ordering for a view that attaches and detaches.
 * loadEpisodes must run first: it stores the episodes and the lateinit details state, then
 * subscribes to episode view states whose emissions set the purchased flag and may start a
 * forced-first or pending playback. Selecting an episode either starts playback, through a status
 * lookup that builds VodEpisodePlayableData, or dismisses the order flow. Ordering runs from
 * showSeasonState, which sets seasonState, through showOrderOptions or showOrderConfirmation to
 * placeOrder, which looks up a product token in the season's terms catalogs and sends the order
 * request.
 */
package com.lanvonex.core.component.hub.vod.series.season

import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.series.details.ContentOrderViewStateMapper
import com.lanvonex.core.component.hub.vod.series.details.PrisaNiaViewState
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewState
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodType
import com.lanvonex.core.player.types.VodEpisodePlayableData
import io.reactivex.disposables.Disposable
import rxutil.subscribeObservable
import rxutil.subscribeSingle
import app.rx2.SchedulerProvider
import vod.seasons.SeasonFinder
import vod.seasons.SeasonLookupParams
import vod.orderflow.VodOrderManager
import vod.orderflow.*
import lanmebex.LanmeBexRepository

class PrisaNiaPresenter(
    private val vodEpisodeViewStateRepository: SeasonEpisodesProvider,
    private val lanmeBexRepository: LanmeBexRepository,
    private val contentOrderFactory: ContentOrderViewStateMapper,
    private val vodOrderUseCase: VodOrderManager,
    private val getSeasonIdUseCase: SeasonFinder
) {

    /**
     * Checked together with purchased in playForcedFirstEpisode and reset after one use, so a
     * forced play happens at most once per setting.
     */
    private var forceFirstEpisodePlay: Boolean = false
    /**
     * When true, the next episodes emission plays seasonState; it requires showSeasonState to have
     * run, because playPendingEpisode dereferences seasonState with !!.
     */
    private var pendingPlay: Boolean = false
    private var view: PrisaNiaView? = null
    private var orderDisposable: Disposable? = null
    private var statusDisposable: Disposable? = null
    private var episodesDisposable: Disposable? = null
    /**
     * Read by playback, ordering and showSeasonState, so any of these called before loadEpisodes
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var quadeFenDetailsViewState: QuadeFenDetailsViewState
    private var seasonState: VodEpisodeViewState? = null
    private var purchased: Boolean = false
    private var episodes: List<VodEpisode> = emptyList()

    /**
     * Only the two known subtypes can be playable; any other BaseEpisodeViewState counts as not
     * playable.
     */
    private fun isPlayable(episodeViewState: BaseEpisodeViewState) = when (episodeViewState) {
        is SubscribableEpisodeViewState -> episodeViewState.isWatchableViaSubscription
        is VodEpisodeViewState -> episodeViewState.isWatchable
        else -> false
    }

    /**
     * True when the episode state asks for the owned-content warning; onEpisodeSelected then
     * dismisses the order flow instead of playing.
     */
    private fun isBusy(episodeViewState: BaseEpisodeViewState) = when (episodeViewState) {
        is SubscribableEpisodeViewState -> episodeViewState.showOnlyOwnedContentWarning
        is VodEpisodeViewState -> episodeViewState.showOnlyOwnedContentWarning
        else -> false
    }

    private fun playEpisode(vodEpisodeViewState: BaseEpisodeViewState, forceFirstEpisodePlay: Boolean = false) {
        // first(emptyList()) turns the status stream into a single value, giving an empty list if
        // the stream completes without emitting, so the status passed to startPlayback is then
        // null.
        lanmeBexRepository.getVodStatusesByTeasableId(vodEpisodeViewState.id, TeasableType.VOD_EPISODE)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .first(emptyList()).subscribeSingle { lanmeBexList ->
                // A forced play starts the first loaded episode instead of the selected one
                (if (forceFirstEpisodePlay) episodes.first() else episodes.find { it.id == vodEpisodeViewState.id })?.let { episodes ->
                    view?.startPlayback(
                        VodEpisodePlayableData(
                            id = episodes.id,
                            title = episodes.title.orEmpty(),
                            subtitle = episodes.subtitle.orEmpty(),
                            imageToken = episodes.imageToken,
                            durationInMillis = episodes.runtimeInMinutes * 60_000L,
                            token = episodes.termsCatalogs?.firstOrNull()?.terms?.firstOrNull()?.token,
                            seriesId = quadeFenDetailsViewState.seriesId,
                            seasonId = computeSeasonId(episodes.id, quadeFenDetailsViewState.seasons),
                            episodeNo = episodes.episodeNumber,
                            seasonNo = episodes.seasonNumber
                        ),
                        lanmeBexList.firstOrNull()
                    )
                }
            }
    }

    /**
     * Options are always built for EST: two or more open the picker, exactly one skips straight to
     * confirmation, and none leaves the screen unchanged.
     */
    private fun showOrderOptions() {
        val orderOptions = buildOrderOptions(
            seasonState?.termsCatalog, VodType.EST
        )
        if (orderOptions.size > 1) {
            val orderOptionsViewState = OrderOptionsViewState(
                seasonState?.title.orEmpty(),
                orderOptions,
                quadeFenDetailsViewState.backgroundImageUrl,
                quadeFenDetailsViewState.brandLogo,
                quadeFenDetailsViewState.brandStatement
            )
            view?.showOrderOptions(
                orderOptionsViewState,
                VodType.EST
            )
        } else if (orderOptions.size == 1) {
            showOrderConfirmation(orderOptions.first())
        }
    }

    /**
     * Returns whatever the finder's findSeasonTitle yields for this episode id and the details'
     * season list, and that value becomes seasonId.
     */
    private fun computeSeasonId(episodeId: String, seasons: List<PrisaNiaViewState>): String =
        getSeasonIdUseCase.findSeasonTitle(
            SeasonLookupParams(
                episodeId = episodeId,
                seasons = seasons,
            )
        )

    private fun playPendingEpisode() {
        if (pendingPlay) {
            // Plays the season state itself, matched to a loaded episode by id; if no loaded
            // episode has that id, nothing starts.
            playEpisode(seasonState!!, false)
            pendingPlay = false
        }
    }

    private fun playForcedFirstEpisode(episodesWithPurchasedData: Pair<List<BaseEpisodeViewState>, Boolean>) {
        if (forceFirstEpisodePlay && purchased) {
            // With the forced flag, playEpisode ignores the passed state's id when choosing the
            // episode and uses the first loaded one, while the status lookup still uses index 0 of
            // the emitted list.
            playEpisode(
                episodesWithPurchasedData.first[0],
                forceFirstEpisodePlay
            )
            forceFirstEpisodePlay = false
        }
    }

    /**
     * A content option without buyEpisode shows the empty state instead of any order options.
     */
    fun onContentOrderOptionChanged(contentOption: ContentOrderOptionViewState) {
        if (contentOption.buyEpisode) showOrderOptions()
        else view?.showEmptyState()
    }

    fun retryOrder(failedOrderOption: OrderOptionViewState) = placeOrder(failedOrderOption)

    fun attachView(view: PrisaNiaView) {
        this.view = view
    }

    fun placeOrder(orderOptionViewState: OrderOptionViewState) {
        // Disposing first keeps only one order in flight; if seasonState, its catalogs or a
        // matching token is missing, orderDisposable becomes null and no request is sent.
        orderDisposable?.dispose()
        orderDisposable = seasonState?.termsCatalog?.let { termCatalogs ->
            termCatalogs.findToken(orderOptionViewState)?.let { productToken ->
                vodOrderUseCase.order(
                    VodOrderManager.OrderRequest.VodOrderRequest(seasonState?.id.orEmpty(), productToken)
                )
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe({
                        // Only EST orders show the purchase dialog on success; other types
                        // complete with no visible change.
                        if (orderOptionViewState.vodType == VodType.EST) view?.showPurchaseDialog(
                            vodTitle = seasonState?.title.orEmpty(),
                            qualityName = orderOptionViewState.quality.name,
                            price = orderOptionViewState.price
                        )
                    }) {
                        // On failure, the option is selected again in the view so the user can
                        // retry it through retryOrder.
                        view?.selectOrderOption(orderOptionViewState)
                    }
            }
        }
    }

    /**
     * Clearing view turns later callbacks into no-ops, since every view call uses the safe call.
     */
    fun detachView() {
        orderDisposable?.dispose()
        statusDisposable?.dispose()
        episodesDisposable?.dispose()
        view = null
    }

    fun onEpisodeSelected(vodEpisodeViewState: BaseEpisodeViewState) {
        if (isPlayable(vodEpisodeViewState)) {
            playEpisode(vodEpisodeViewState)
        } else if (isBusy(vodEpisodeViewState)) {
            // Episodes that are neither playable nor flagged for the warning are ignored.
            view?.dismissOrderFlow()
        }
    }

    fun showSeasonState(vodEpisodeViewState: VodEpisodeViewState) {
        // Stored state feeds later ordering and pending playback, so it must be set before
        // placeOrder or showOrderConfirmation can act.
        this.seasonState = vodEpisodeViewState
        view?.showContentOrder(
            contentOrderFactory.createContentOrderViewState(
                quadeFenDetailsViewState,
                vodEpisodeViewState,
                purchased
            )
        )
    }

    fun showOrderConfirmation(orderOptionViewState: OrderOptionViewState) {
        // Uses the first catalog whose vodType matches the option and returns silently when none
        // matches, so no confirmation is shown.
        val catalog = seasonState?.termsCatalog?.firstOrNull {
            it.vodType == orderOptionViewState.vodType
        } ?: return

        view?.showOrderConfirmation(
            OrderConfirmationViewState(
                seasonState?.title.orEmpty(),
                catalog.disclaimer,
                orderOptionViewState,
                quadeFenDetailsViewState.backgroundImageUrl,
                quadeFenDetailsViewState.brandLogo,
                quadeFenDetailsViewState.brandStatement,
                quadeFenDetailsViewState.selectedSeasonNumber
            )
        )
    }

    fun loadEpisodes(
        episodes: List<VodEpisode>?,
        quadeFenDetailsViewState: QuadeFenDetailsViewState,
        vodEpisodeId: String?
    ) {
        // A null list is stored as empty, which findToken-free playback then cannot match.
        this.episodes = episodes.orEmpty()
        this.quadeFenDetailsViewState = quadeFenDetailsViewState

        // Replaces any earlier episode subscription so emissions from a previous load no longer
        // reach the view.
        episodesDisposable?.dispose()
        episodesDisposable = vodEpisodeViewStateRepository.observeEpisodes(
            episodes = this.episodes,
            seriesDetails = quadeFenDetailsViewState,
            selectedEpisodeId = vodEpisodeId
        )
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .subscribeObservable { episodesWithPurchasedData ->
                view?.showSeasonEpisodes(episodesWithPurchasedData.first)
                // Runs on every emission while a selected episode id was given, passing that id to
                // showErrorMessage.
                vodEpisodeId?.let { id ->
                    view?.showErrorMessage(id)
                }
                // purchased must be updated before playForcedFirstEpisode, which plays only when
                // it is true.
                purchased = episodesWithPurchasedData.second
                view?.setProgressVisible(purchased)
                playForcedFirstEpisode(episodesWithPurchasedData)
                // Pending play runs after the forced play, so both can start in the same emission
                // when both flags are set.
                playPendingEpisode()
            }
    }
}
