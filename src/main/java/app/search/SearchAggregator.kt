/*
 * Fans one search request out to several content repositories and merges their lists into a single
 * SearchResults. A request carries either a free-text query with a ContentTypeSet or a TV series
 * id, and search picks the matching path. Each path wraps a fresh SearchResults.Builder in a
 * Single and zips it with one repository Single after another. Each zipper class writes one list
 * into that builder and hands the same builder on. Repository errors become empty lists, so a
 * failing source empties its own section instead of failing the whole result, and a final map
 * calls build.
 */
package app.search

import search.avod.AvodSearchUseCase
import app.channel2.ChannelSearchRepository
import app.external.ExternalContentSearchRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.programs.ProgramSearchRepository
import recording.RecordingSearchRepository
import app.rx2.RxSchedulers
import app.search.ContentType.AVOD
import app.search.ContentType.CHANNELS
import app.search.ContentType.EXTERNAL
import app.search.ContentType.LIVE
import app.search.ContentType.PAST
import app.search.ContentType.RECORDINGS
import app.search.ContentType.UPCOMING
import app.search.ContentType.VOD
import vod.teaser.VodSearchRepository
import search.AvodSearchResult
import search.ChannelSearchResult
import search.ExternalContentSearchResult as ExternalSearchResult
import search.RecordingSearchResult
import search.ShowSearchResult as LiveShowSearchResult
import search.ShowSearchResult as PastShowSearchResult
import search.ShowSearchResult as UpcomingShowSearchResult
import search.VodSearchResult

/**
 * The three ProgramSearchRepository parameters differ only in which instance the caller passes for
 * each one, so swapping them at construction swaps the past, live and upcoming sections.
 */
class SearchAggregator(
        private val channelsSearchRepository: ChannelSearchRepository,
        private val avodSearchRepository: AvodSearchUseCase,
        private val upcomingShowsSearchRepository: ProgramSearchRepository,
        private val liveShowsSearchRepository: ProgramSearchRepository,
        private val pastShowsSearchRepository: ProgramSearchRepository,
        private val recordingSearchRepository: RecordingSearchRepository,
        private val vodSearchRepository: VodSearchRepository,
        private val externalSearchRepository: ExternalContentSearchRepository) {

    /**
     * The when needs no else branch because SearchRequest is sealed, so adding a subtype forces a
     * new branch here. subscribeOn is applied to the finished chain, so subscription of the whole
     * zip chain starts on RxSchedulers.io().
     */
    fun search(data: SearchRequest): Single<SearchResults> {
        val request = when (data) {
            is SearchRequest.SearchByQuery -> searchWithConfig(data.query, data.config)
            is SearchRequest.SearchBySeriesId -> searchSeries(data.tvSeriesId)
        }
        return request.subscribeOn(RxSchedulers.io())
    }

    /**
     * Chooses between the two search paths: a query filtered by a ContentTypeSet, or every program
     * of one TV series.
     */
    sealed class SearchRequest {
        data class SearchByQuery(val query: String, val config: ContentTypeSet) : SearchRequest()
        data class SearchBySeriesId(val tvSeriesId: String) : SearchRequest()
    }

    /**
     * Every zipper mutates t1 inside apply and returns that same instance, so all steps of a chain
     * fill one shared builder rather than copies.
     */
    class ChannelsResultsZipper : BiFunction<SearchResults.Builder, List<ChannelSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<ChannelSearchResult>): SearchResults.Builder = t1.apply { setChannelResults(t2) }
    }

    class AvodResultsZipper : BiFunction<SearchResults.Builder, List<AvodSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<AvodSearchResult>): SearchResults.Builder = t1.apply { setAvodResults(t2) }
    }

    class UpcomingShowsResultsZipper : BiFunction<SearchResults.Builder, List<UpcomingShowSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<UpcomingShowSearchResult>): SearchResults.Builder = t1.apply { setProgramResults(t2) }
    }

    class LiveShowsResultsZipper : BiFunction<SearchResults.Builder, List<LiveShowSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<LiveShowSearchResult>): SearchResults.Builder = t1.apply { setLiveResults(t2) }
    }

    class PastShowsResultsZipper : BiFunction<SearchResults.Builder, List<PastShowSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<PastShowSearchResult>): SearchResults.Builder = t1.apply { setPastResults(t2) }
    }

    class RecordingsResultsZipper : BiFunction<SearchResults.Builder, List<RecordingSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<RecordingSearchResult>): SearchResults.Builder = t1.apply { setRecordingResults(t2) }
    }

    class VodResultsZipper : BiFunction<SearchResults.Builder, List<VodSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<VodSearchResult>): SearchResults.Builder = t1.apply { setVodResults(t2) }
    }


    class ExternalResultsZipper : BiFunction<SearchResults.Builder, List<ExternalSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<ExternalSearchResult>): SearchResults.Builder = t1.apply { setUpcomingResults(t2) }
    }

    /**
     * These set the same builder fields as the query-path zippers for past, live and upcoming
     * programs, but are used only by searchSeries.
     */
    class SeriesUpcomingShowsZipper : BiFunction<SearchResults.Builder, List<UpcomingShowSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<UpcomingShowSearchResult>): SearchResults.Builder = t1.apply { setProgramResults(t2) }
    }

    class SeriesLiveShowsZipper : BiFunction<SearchResults.Builder, List<LiveShowSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<LiveShowSearchResult>): SearchResults.Builder = t1.apply { setLiveResults(t2) }
    }

    class SeriesPastShowsZipper : BiFunction<SearchResults.Builder, List<PastShowSearchResult>, SearchResults.Builder> {
        override fun apply(t1: SearchResults.Builder, t2: List<PastShowSearchResult>): SearchResults.Builder = t1.apply { setPastResults(t2) }
    }

    /**
     * Queries only the past, live and upcoming repositories, with no content-type filter. All
     * other builder sections stay at whatever the builder holds by default.
     */
    private fun searchSeries(tvSeriesId: String): Single<SearchResults> {

        // The builder is created once, when this chain is assembled, not once per subscription.
        val searchPast = Single
                .just(SearchResults.Builder())
                .zipWith(pastShowsSearchRepository.searchTvSeriesPrograms(tvSeriesId)
                        .onErrorReturn { emptyList() },
                        SeriesPastShowsZipper())

        val searchLive = searchPast
                .zipWith(liveShowsSearchRepository.searchTvSeriesPrograms(tvSeriesId)
                        .onErrorReturn { emptyList() },
                        SeriesLiveShowsZipper())

        val searchUpcoming = searchLive
                .zipWith(upcomingShowsSearchRepository.searchTvSeriesPrograms(tvSeriesId)
                        .onErrorReturn { emptyList() },
                        SeriesUpcomingShowsZipper())

        // The chain ends with the upcoming step, so build runs only after all three series
        // searches have emitted or been mapped to empty lists.
        return searchUpcoming
                .map { it.build() }
    }

    private fun searchWithConfig(query: String, config: ContentTypeSet): Single<SearchResults> {
        // A blank query such as "   " or the literal "nil" returns SearchResults.EMPTY at once. In
        // that case no builder is created and no repository is called.
        if (query.isBlank() || query == "nil") {
            return Single.just(SearchResults.EMPTY)
        }
        // Each step calls its repository only when config requests that type. Otherwise it zips in
        // Single.just(emptyList()), so the chain keeps the same shape. For example, a config with
        // only CHANNELS and VOD makes two repository calls and fills the other six sections with
        // empty lists. onErrorReturn sits inside the requested branch, so it guards only the real
        // repository call.
        val searchChannels = Single
                .just(SearchResults.Builder())
                .zipWith(if (config.typeRequested(CHANNELS)) channelsSearchRepository.searchChannels(query).onErrorReturn { emptyList() } else Single.just(emptyList()), ChannelsResultsZipper())

        val searchAvod = searchChannels
                .zipWith(if (config.typeRequested(AVOD)) avodSearchRepository.search(query).onErrorReturn { emptyList() } else Single.just(emptyList()), AvodResultsZipper())

        // Past, live and upcoming use the same emitSearchResults call on different repository
        // instances. Which section each result fills depends only on the zipper passed next to it.
        val searchPast = searchAvod
                .zipWith(if (config.typeRequested(PAST)) pastShowsSearchRepository.emitSearchResults(query).onErrorReturn { emptyList() } else Single.just(emptyList()), PastShowsResultsZipper())

        val searchLive = searchPast
                .zipWith(if (config.typeRequested(LIVE)) liveShowsSearchRepository.emitSearchResults(query).onErrorReturn { emptyList() } else Single.just(emptyList()), LiveShowsResultsZipper())

        val searchUpcoming = searchLive
                .zipWith(if (config.typeRequested(UPCOMING)) upcomingShowsSearchRepository.emitSearchResults(query).onErrorReturn { emptyList() } else Single.just(emptyList()), UpcomingShowsResultsZipper())

        val searchRecordings = searchUpcoming
                .zipWith(if (config.typeRequested(RECORDINGS)) recordingSearchRepository.searchRecordings(query).onErrorReturn { emptyList() } else Single.just(emptyList()), RecordingsResultsZipper())

        val searchVod = searchRecordings
                .zipWith(if (config.typeRequested(VOD)) vodSearchRepository.searchVod(query).onErrorReturn { emptyList() } else Single.just(emptyList()), VodResultsZipper())

        val searchExternal = searchVod
                .zipWith(if (config.typeRequested(EXTERNAL)) externalSearchRepository.searchExternalContent(query).onErrorReturn { emptyList() } else Single.just(emptyList()), ExternalResultsZipper())

        // build runs only once every one of the eight zip steps has emitted, so the slowest
        // requested repository sets when the result arrives.
        return searchExternal
                .map { it.build() }
    }
}
