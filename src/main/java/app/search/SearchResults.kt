/*
 * Holds the eight result lists a search can return, grouped by kind: channels, programs, past,
 * live, AVOD, recordings, VOD and upcoming. Because the constructor is private, instances come
 * only from Builder or the shared EMPTY value. Builder accepts null for any list, and build()
 * turns each unset or null list into an empty one, so readers never get null. Whether anything was
 * found is worked out once, when the object is created.
 */
package app.search

import search.AvodSearchResult
import search.ChannelSearchResult
import search.ExternalContentSearchResult
import search.RecordingSearchResult
import search.ShowSearchResult
import search.VodSearchResult

class SearchResults private constructor(
    val channelResults: List<ChannelSearchResult>,
    val programResults: List<ShowSearchResult>,
    val pastResults: List<ShowSearchResult>,
    val liveResults: List<ShowSearchResult>,
    val avodResults: List<AvodSearchResult>,
    val recordingResults: List<RecordingSearchResult>,
    val vodResults: List<VodSearchResult>,
    val upcomingResults: List<ExternalContentSearchResult>
) {

    /**
     * Computed once at construction; it is true only if all eight lists are empty, so a single
     * channel hit makes it false.
     */
    private val noResults: Boolean = (channelResults.isEmpty()
        && programResults.isEmpty()
        && pastResults.isEmpty()
        && liveResults.isEmpty()
        && avodResults.isEmpty()
        && recordingResults.isEmpty()
        && vodResults.isEmpty()
        && upcomingResults.isEmpty())

    val isEmpty: Boolean
        get() = noResults

    companion object {
        /**
         * Shared all-empty instance; SearchPresenter compares results against it by reference to
         * decide whether to send tracking.
         */
        val EMPTY = SearchResults(
            emptyList(), emptyList(),
            emptyList(), emptyList(),
            emptyList(), emptyList(),
            emptyList(), emptyList()
        )
    }

    /**
     * The setters return Unit, so they cannot be chained; each one may be called in any order or
     * repeatedly, and the last value wins.
     */
    class Builder {
        private var channelResults: List<ChannelSearchResult>? = null
        private var programResults: List<ShowSearchResult>? = null
        private var pastResults: List<ShowSearchResult>? = null
        private var liveResults: List<ShowSearchResult>? = null
        private var avodResults: List<AvodSearchResult>? = null
        private var recordingResults: List<RecordingSearchResult>? = null
        private var vodResults: List<VodSearchResult>? = null
        private var upcomingResults: List<ExternalContentSearchResult>? = null

        fun setAvodResults(avodResults: List<AvodSearchResult>?) {
            this.avodResults =
                avodResults
        }

        fun setChannelResults(channelResults: List<ChannelSearchResult>?) {
            this.channelResults =
                channelResults
        }

        fun setUpcomingResults(upcomingResults: List<ExternalContentSearchResult>?) {
            this.upcomingResults =
                upcomingResults
        }

        fun setPastResults(pastResults: List<ShowSearchResult>?) {
            this.pastResults =
                pastResults
        }

        fun setLiveResults(liveResults: List<ShowSearchResult>?) {
            this.liveResults =
                liveResults
        }

        fun setRecordingResults(recordingResults: List<RecordingSearchResult>?) {
            this.recordingResults =
                recordingResults
        }

        fun setProgramResults(programResults: List<ShowSearchResult>?) {
            this.programResults =
                programResults
        }

        fun setVodResults(vodResults: List<VodSearchResult>?) {
            this.vodResults =
                vodResults
        }

        /**
         * Each call creates a new SearchResults from the current fields, so the builder can be
         * reused; for example, after setVodResults(null), vodResults is an empty list.
         */
        fun build(): SearchResults {
            return SearchResults(
                channelResults ?: emptyList(),
                programResults ?: emptyList(),
                pastResults ?: emptyList(),
                liveResults ?: emptyList(),
                avodResults ?: emptyList(),
                recordingResults ?: emptyList(),
                vodResults ?: emptyList(),
                upcomingResults ?: emptyList()
            )
        }
    }
}
