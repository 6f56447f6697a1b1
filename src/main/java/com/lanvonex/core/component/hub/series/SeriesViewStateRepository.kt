/*
 * Loads the state for one series screen. It fetches the series for the ids held by seriesPage,
 * then looks up the channel by the series cid. The response and the channel are combined into a
 * SeriesViewState through the factory. The flatMap starts the channel lookup only after the series
 * has arrived, and an error from either source fails the returned Single.
 */
package com.lanvonex.core.component.hub.series

import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData
import com.lanvonex.core.service.response.SeriesResponse
import io.reactivex.Single
import io.reactivex.SingleSource

class SeriesViewStateRepository(
    private val seriesPage: SeriesApi,
    private val seriesZapiDataSource: SeriesZapiDataSource,
    private val seriesViewStateFactory: SeriesViewStateFactory,
    private val channelsDataSource: ChannelCursorRepository
) {

    /**
     * zipWith emits only when the channel lookup succeeds, pairing it with the already known
     * response.
     */
    private fun zipSeriesWithChannel(seriesResponse: SeriesResponse): SingleSource<SeriesViewState> =
        Single.just(seriesResponse).zipWith(
            channelsDataSource.getChannelByCid(seriesResponse.series.cid)
        ) { response, channel -> response to channel }.map { toSeriesViewState(it) }

    private fun toSeriesViewState(it: Pair<SeriesResponse, ChannelData>): SeriesViewState {
        val (seriesResponseData, channel) = it
        val series = seriesResponseData.series
        // The season numbers are copied into a new list, so appending -1 leaves the response's
        // list untouched. The all-episodes entry ends up after the numbered seasons.
        val seasons = series.seasonNumbers.toMutableList()

        // Add special season -1, used to fetch all episodes
        seasons.add(-1)

        val seasonViewStates = arrayListOf<SeasonViewState>()
        for (seasonNumber in seasons) {
            seasonViewStates.add(seriesViewStateFactory.createSeasonViewState(seasonNumber))
        }
        // seriesId comes from seriesPage, not from the response. A missing current season falls
        // back to -1, the all-episodes entry.
        return seriesViewStateFactory.createSeriesViewState(
            seriesId = seriesPage.seriesId,
            cid = series.cid,
            logoUri = channel,
            title = series.title,
            imageToken = series.imageToken,
            dalnoVikEnabled = series.dalnoVikActive,
            currentSeason = series.currentSeasonNumber ?: -1,
            seasonsViewStates = seasonViewStates,
            isSeriesEligibleToBeRecorded = series.isSeriesEligibleToBeRecorded
        )
    }

    /**
     * No season, option or channel exclusion is passed, so the whole series is requested.
     * showOnlyRecordings is forwarded as recordingEnabled.
     */
    fun loadSeriesViewState(): Single<SeriesViewState> =
        seriesZapiDataSource.fetchSeries(
            seriesId = seriesPage.seriesId,
            cid = seriesPage.cid,
            recordingEnabled = seriesPage.showOnlyRecordings,
            seasonNumber = null,
            option = null,
            excludeChannel = null
        ).flatMap {
            zipSeriesWithChannel(it)
        }
}
