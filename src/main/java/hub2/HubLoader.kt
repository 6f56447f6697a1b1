/*
 * Loads hub pages on the io scheduler. Only after the initial page loads does it start a
 * background refresh of recordings and VOD data. load chooses the repository call by request kind.
 * refreshVod is attached through doOnSuccess, so an empty Maybe or an error skips the refresh. The
 * refresh is fire-and-forget, and its outcome never reaches the caller of load.
 */
package hub2

import app.core.subscribeWithLogging
import app.di.cache.VodSubscriptionRepository
import app.rx2.RxSchedulers
import app.watchlist.WatchListRepository
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.HubPageLoader
import io.reactivex.Maybe
import io.reactivex.rxkotlin.Observables
import recording2.RecordingRepository
import lanmebex.LanmeBexRepository

class HubLoader(
    private val hubRepository: HubPageLoader,
    private val recordingRepository: RecordingRepository,
    private val lanmeBexRepository: LanmeBexRepository,
    private val vodWatchListRepository: WatchListRepository,
    private val vodSubscriptionsRepository: VodSubscriptionRepository,
) {

    /**
     * Schedules a recording refresh, then subscribes to VOD statuses, the watch list and
     * forced-refresh subscriptions together. The combined values are discarded, and ignoreElements
     * leaves only completion or an error for subscribeWithLogging to handle.
     */
    private fun refreshVod(hubPage: HubPage) {
        recordingRepository.scheduleRefresh()
        Observables
            .combineLatest(
                lanmeBexRepository.getVodStatuses(fromNetwork = true),
                vodWatchListRepository.observeWatchList(useZapi = true),
                vodSubscriptionsRepository
                    .getSubscriptions(forceRefresh = true)
                    .toObservable()
            ) { _, _, _ -> true }
            .startWith(true)
            .ignoreElements()
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .subscribeWithLogging()
    }

    /**
     * Runs inside doOnSuccess of the default branch, so it is called only once a page has actually
     * loaded. The trailing subscribeOn applies to whichever branch is chosen.
     */
    fun load(data: PageRequest): Maybe<HubPage> =
        when (data) {
            is PageRequest.Default -> hubRepository.loadInitialPage().doOnSuccess(::refreshVod)

            is PageRequest.PageById -> hubRepository.loadPage(data.pageId)

        }
            .subscribeOn(RxSchedulers.io())

    /**
     * Selects either the initial page or a specific page by its id.
     */
    sealed class PageRequest {

        object Default : PageRequest()

        @Suppress("Unused")
        class PageById(val pageId: String) : PageRequest()

    }

}
