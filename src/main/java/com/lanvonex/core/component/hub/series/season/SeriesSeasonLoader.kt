/*
 * Loads either one season or all episodes of a series and turns the result into a
 * SeasonEpisodesViewState. The series fetch and the channel lookup for the page's cid each run
 * once and are zipped together. That pair then feeds a stream that combines recording-teaser and
 * program-progress updates. Each update rebuilds the whole episode list from the same fetched
 * response, matching episodes to recordings and progress by programId. When the page shows only
 * recordings, episodes without a recording are dropped.
 */
package com.lanvonex.core.component.hub.series.season

import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData
import com.lanvonex.core.component.hub.series.EpisodeViewState
import com.lanvonex.core.component.hub.series.SeasonEpisodesViewState
import com.lanvonex.core.component.hub.series.SeriesApi
import com.lanvonex.core.component.hub.series.SeriesViewStateFactory
import com.lanvonex.core.component.hub.series.SeriesZapiDataSource
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.component.hub.teaser.collection.RecordingTeaserCollection
import com.lanvonex.core.service.response.SeriesResponse
import io.reactivex.Observable
import io.reactivex.Single
import app.hub2.ActiveFilters
import app.hub2.HubOptions
import progress.ProgramProgressRepository
import app.progress.data.ProgramProgress
import kotlin.Pair

class SeriesSeasonLoader(
    private val seriesPage: SeriesApi,
    private val seriesZapiDataSource: SeriesZapiDataSource,
    private val seriesViewStateFactory: SeriesViewStateFactory,
    private val channelsDataSource: ChannelCursorRepository,
    private val isRecordingPlayingDataSource: RecordingTeaserCollection,
    private val progressRepository: ProgramProgressRepository
) {

    /**
     * Both branches ask the data source for the same series. The -1 branch passes a null season
     * and true as the last flag, while a concrete season passes false. The requested seasonNo,
     * including -1, is echoed into every emitted state.
     */
    fun loadSeries(seasonNo: Int, sorting: String): Observable<SeasonEpisodesViewState> {
        return if (seasonNo == -1) {

            // Initial value of -1 means we want the observable with all episodes
            val seriesStream = seriesZapiDataSource
                .fetchSeries(seriesPage.seriesId, seriesPage.cid, seriesPage.showOnlyRecordings, null, sorting, true)

            createSeriesObservable(seriesStream, -1)
        } else {
            val seriesStream = seriesZapiDataSource.fetchSeries(
                seriesPage.seriesId,
                seriesPage.cid,
                seriesPage.showOnlyRecordings,
                seasonNo,
                sorting,
                false
            )

            createSeriesObservable(seriesStream, seasonNo)
        }
    }

    /**
     * Holds the one-time fetch results together with the latest recording and progress lists, so
     * the map step can build a state from a single value.
     */
    data class DalnoVikData(
        val seriesResponse: SeriesResponse,
        val channelData: ChannelData,
        val isRecordingPlayingList: List<IsRecordingPlaying>,
        val programProgresses: List<ProgramProgress>
    )

    private fun createSeriesObservable(
        seriesResponse: Single<SeriesResponse>,
        seasonNo: Int
    ): Observable<SeasonEpisodesViewState> {

        /**
         * zipWith waits for both Singles, so a failure in either the series fetch or the channel
         * lookup ends the whole stream with that error.
         */
        return seriesResponse.zipWith(channelsDataSource.getChannelByCid(seriesPage.cid)) { response, channelData ->
            Pair(response, channelData)
        }
            .flatMapObservable {

                // combineLatest emits nothing until both sources have emitted once. After that,
                // any change to recordings or progress re-emits with the same response and
                // channel.
                Observable.combineLatest(
                    isRecordingPlayingDataSource.observeRecordingTeasers(),
                    progressRepository.getProgressForAllShows()
                ) { t1, t2 ->
                    DalnoVikData(it.first, it.second, t1, t2)
                }
            }.map {
                val series = it.seriesResponse.series
                val channelData = it.channelData
                val episodes = mutableListOf<EpisodeViewState>()
                for (episode in series.programs) {
                    // Only the first recording whose programId matches is used; the result is null
                    // when none matches.
                    val isRecordingPlaying = it.isRecordingPlayingList.find { recording ->
                        recording.recordingInfo.programId == episode.programId
                    }
                    val progress = it.programProgresses.find { progress -> progress.showId == episode.programId }

                    // With showOnlyRecordings true and no matching recording, the episode becomes
                    // null and is skipped. With it false, every episode is kept even without a
                    // recording. The start time in seconds is passed on as milliseconds, so 90
                    // becomes 90000.
                    val episodeVS = if (!seriesPage.showOnlyRecordings || isRecordingPlaying != null) {
                        seriesViewStateFactory.createSeriesEpisodeViewState(
                            cid = series.cid,
                            seasonNumber = episode.season,
                            episodeNumber = episode.episode,
                            broadcastTitle = episode.title.orEmpty(),
                            episodeTitle = episode.episodeTitle.orEmpty(),
                            description = episode.description,
                            imageToken = episode.imageToken,
                            expiringRecordingsCount = series.availableEpisodes,
                            isContinueWatching = episode.continueWatching,
                            broadcastEnd = episode.startInSeconds * 1000,
                            channel = channelData,
                            isEpg = series.dalnoVikActive,
                            programInfo = episode.toProgramInfo(),
                            isRecordingPlaying = isRecordingPlaying,
                            programProgress = progress
                        )
                    } else null
                    episodeVS?.let { vs -> episodes.add(vs) }
                }

                // Editing is offered only when the series allows managing recordings and the page
                // shows only recordings. totalCount comes from the series itself, not from the
                // size of the filtered episode list.
                val hubOptions = HubOptions(
                    emptyList(),
                    availableSortings = series.sortings,
                    activeFilters = ActiveFilters(),
                    activeSort = series.currentSorting,
                    editable = series.displayManageRecordings && seriesPage.showOnlyRecordings,
                    totalCount = series.totalEpisodes
                )

                SeasonEpisodesViewState(seasonNo, episodes, hubOptions)
            }
    }
}
