/*
 * Drives a search screen by starting lookups through the SearchAggregator, switching their results
 * to the main thread and passing loading, result and error states to the attached SearchView2.
 * Each new series or query search disposes the previous subscription, so only the latest request
 * can reach the view. Every view call is null-safe, so nothing is shown until attachView has been
 * called, and detachView cancels the pending search and drops the view. A chosen result is routed
 * by its action type to the matching view method.
 */
package app.search

import app.analytics.events.TrackingEvents
import app.rx2.SchedulerProvider
import app.search.SearchAggregator.SearchRequest
import app.tracking.TrackingDispatcher
import com.lanvonex.core.tracking.Tracking
import tracking.ZTracker
import io.reactivex.disposables.Disposable
import search.ExternalAppSearchAction as EventSearchResult
import search.NoSearchAction
import search.OpenChannelNotAvailable
import search.ProgramSearchAction as ProgramSearchResult
import search.RecordingSearchAction as RecordingInfoSearchResult
import search.SearchResult
import search.ExternalUrlSearchAction
import search.AvodVideoSearchAction as AvodVideoSearchResult
import search.OpenChannel
import search.VodMovieTeaserSource as VodMovieSearchResult
import search.QuadeFenTeaserSource as QuadeFenSearchResult

class SearchPresenter(
    private val searchUseCase: SearchAggregator,
    private val trackingHelper: TrackingDispatcher,
    private val zTracker: ZTracker
) {
    /**
     * Holds the one search subscription in flight; it is replaced by each search and disposed on
     * detach.
     */
    private var searchDisposable: Disposable? = null

    private var view: SearchView2? = null

    fun attachView(view: SearchView2) {
        this.view = view
    }

    fun searchTvSeries(tvSeriesId: String): Boolean {
        view?.showLoading()

        // Cancels an earlier series or query search so that a slower older response cannot
        // overwrite this one's results.
        searchDisposable?.dispose()

        searchDisposable = searchUseCase.search(SearchRequest.SearchBySeriesId(tvSeriesId))
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ results -> onSeriesLoaded(this@SearchPresenter, results) }, { error -> onSeriesError(this@SearchPresenter, error) })

        return true
    }

    fun search(query: String, config: ContentTypeSet = ContentTypeSet.ALL): Boolean {
        // Whitespace-only input such as "   " also counts as blank, so the empty-query state is
        // shown and no request is started.
        if (query.isBlank()) {
            view?.showEmptyQuery()
            return true
        }

        view?.showLoading()

        searchDisposable?.dispose()

        // doOnSuccess runs before the subscriber's success callback on the main thread, so
        // tracking happens just before the results are shown.
        searchDisposable = searchUseCase.search(SearchRequest.SearchByQuery(query, config))
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess { results -> trackQuery(this@SearchPresenter, query, results) }
            .subscribe({ results -> onSearchLoaded(this@SearchPresenter, results) }, { error -> onSearchError(this@SearchPresenter, error) })

        return true
    }

    /**
     * Hides the loading indicator started in searchTvSeries before handing the results to the
     * view.
     */
    private fun onSeriesLoaded(presenter: SearchPresenter, results: SearchResults) {
        presenter.view?.hideLoading()
        presenter.view?.showResults(results)
    }

    private fun onSeriesError(presenter: SearchPresenter, error: Throwable) {
        presenter.view?.hideLoading()
        presenter.view?.showError()
    }

    private fun trackQuery(presenter: SearchPresenter, query: String, results: SearchResults) {
        // SearchResults does not override equals, so this compares against the shared EMPTY
        // instance by reference; a built result whose lists are all empty is still a different
        // object and is tracked.
        if (results != SearchResults.EMPTY) {
            presenter.trackingHelper.trackScreenEvent(Tracking.Screen.Search, query)
        }
    }

    private fun onSearchLoaded(presenter: SearchPresenter, results: SearchResults) {
        presenter.view?.hideLoading()
        presenter.view?.showResults(results)
    }

    private fun onSearchError(presenter: SearchPresenter, error: Throwable) {
        presenter.view?.hideLoading()
        presenter.view?.showError()
    }

    fun trackScreenView() {
        zTracker.track(TrackingEvents.SearchPageOpenEvent)
    }

    fun onSearchResult(searchResult: SearchResult) {
        val searchAction = searchResult.searchAction
        // NoSearchAction leaves the view unchanged; every other branch passes the action's payload
        // to one view method.
        when (searchAction) {
            is ProgramSearchResult -> view?.showProgram(searchAction.programInfo)
            is RecordingInfoSearchResult -> view?.showRecording(searchAction.recordingInfo)
            is OpenChannel -> view?.showCategory(searchAction.cid)
            is OpenChannelNotAvailable -> view?.showTeaser(searchAction.title, searchAction.cid)
            is VodMovieSearchResult -> view?.showVodMovie(searchAction.vodMovie)
            is QuadeFenSearchResult -> view?.showQuadeFen(searchAction.quadeFen)
            is AvodVideoSearchResult -> view?.showAvodVideo(searchAction.avodVideo)
            is ExternalUrlSearchAction -> view?.showTag(searchAction.url)
            is NoSearchAction -> {
            }
            is EventSearchResult -> view?.showEvent(searchAction.dialogData)
        }
    }

    /**
     * After disposal no further callbacks arrive, and any later presenter calls skip the view
     * because it is null.
     */
    fun detachView() {
        searchDisposable?.dispose()
        view = null
    }
}
