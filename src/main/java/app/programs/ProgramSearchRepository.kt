/*
 * Runs program searches against the remote client, either by free-text query or by TV series id,
 * and turns each hit into a ShowSearchResult. Both public methods wrap a blocking search call in a
 * Single. They map failures to errors and pass at most a fixed number of hits to mapToViewStates.
 * For each hit, mapToViewStates gathers EPG descriptions, the matching channel, any recording and
 * stored progress, then hands them to ProgramDetailViewStateFactory. Much of this path blocks, so
 * the work runs on whatever thread subscribes.
 */
package app.programs

import app.core.ProgramTimeUtils
import app.zapi.service.ZapiClient
import app.recording.settings.ChannelCursorRepository
import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.model.ProgramDetails
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.service.response.SearchResponse
import io.reactivex.Single
import progress.ProgramProgressRepository
import recording2.RecordingDataSource
import search.ShowSearchResult

/**
 * Caps how many hits are turned into view states, even though each request asks the server for up
 * to 50.
 */
private const val SEARCH_PROGRAM_COUNT = 20

class ProgramSearchRepository(
        private val zapiClient: ZapiClient,
        private val zapiEpgDataSource: ZapiEpgDataSource,
        private var channelDataSource: ChannelCursorRepository,
        private val recordingDataSource: RecordingDataSource,
        private val time: String,
        private val showSearchFactory: ProgramDetailViewStateFactory,
        private val progressRepository: ProgramProgressRepository,
) {

    /**
     * Builds a ProgramInfo from search details only. It carries the id, titles, times, channel id,
     * description, image token and a duration computed from start and end. Every other field is an
     * empty list, false, -1 or null.
     */
    private fun toProgramInfo(details: ProgramDetails, description: String?): ProgramInfo {
        return ProgramInfo(
                details.id,
                details.title,
                details.episodeTitle,
                details.startTimeInMillis,
                details.endTimeInMillis,
                details.cid,
                listOf(),
                listOf(),
                false,
                description,
                details.imageToken,
                -1,
                null,
                null,
                null,
                -1,
                false,
                false,
                null,
                -1,
                -1,
                false,
                false,
                ProgramTimeUtils.durationInMillis(details.startTimeInMillis, details.endTimeInMillis),
                null,
                null,
                -1,
                -1,
                false,
                listOf()
        )

    }

    /**
     * Series search sends an empty query string with the series id, starting at offset 0 with a
     * page size of 50.
     */
    private fun searchTvSeriesEpisodes(tvSeriesId: String): SearchResponse? {
        return zapiClient.searchPrograms(
                "",
                0,
                50,
                time,
                tvSeriesId
        )
    }

    private fun loadProgramsByIds(list: List<ProgramDetails>): Single<List<ProgramInfo>> {
        return zapiEpgDataSource.getPowerDetails2(list.map { it.id })
    }

    /**
     * Query search is the opposite: an empty series id string, with the same offset and page size.
     */
    private fun searchByQuery(query: String): SearchResponse? {
        return zapiClient.searchPrograms(
                query,
                0,
                50,
                time,
                ""
        )
    }

    private fun mapToViewStates(list: List<ProgramDetails>): List<ShowSearchResult> {

        // programs is filled only if the details Single delivers before the mapping below reads
        // it. On an error, or on a later delivery, it stays empty and every description is null.
        var programs: List<ProgramInfo> = listOf()
        loadProgramsByIds(list)
                .subscribe({
                    programs = it
                }, { /* ignore */ })

        // Blocks for the first channel list and matches each hit to a channel by cid. A hit with
        // no matching channel gets a null channel.
        val channels = channelDataSource.getAllChannels()
                .blockingFirst()
        return list.map { details ->
            val channel = channels?.find { it.cid == details.cid }
            val description = programs.find { it.programId == details.id }
            val programInfo = toProgramInfo(details, description = description?.description)
            // Recordings are looked up only for positive program ids. A failed lookup becomes an
            // empty list, and only the first recording is used.
            val recordingInfo: RecordingInfo? = if (programInfo.programId > 0L) {
                recordingDataSource.getRecordingsByProgram(programInfo.programId)
                        .onErrorReturnItem(emptyList())
                        .blockingFirst()
                        .firstOrNull()
            } else {
                null
            }
            // Progress lookup errors also become an empty list, leaving progress null unless the
            // program info has its own.
            val progressItem = progressRepository.getProgressForShow(details.id)
                    .onErrorReturnItem(emptyList())
                    .blockingFirst()
                    .firstOrNull()
            showSearchFactory.buildDetailModel(details, programInfo, channel, recordingInfo, progressForShow = progressItem)
        }
    }


    /**
     * Emits NullPointerException when the client returns no response. It emits
     * IllegalStateException when the response is unsuccessful or has no result list. Any exception
     * thrown while searching or mapping becomes the Single's error.
     */
    fun emitSearchResults(query: String, count: Int = SEARCH_PROGRAM_COUNT): Single<List<ShowSearchResult>> {
        return Single.create { emitter ->
            try {
                searchByQuery(query)?.let { response ->
                    response.takeIf { it.isSuccess }
                            ?.searchResults
                            ?.take(count)?.let {
                                emitter.onSuccess(mapToViewStates(it))
                            }
                            ?: emitter.onError(IllegalStateException())
                } ?: emitter.onError(NullPointerException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Works the same as emitSearchResults but searches by series id, and always uses the default
     * cap instead of a caller-supplied count.
     */
    fun searchTvSeriesPrograms(tvSeriesId: String): Single<List<ShowSearchResult>> {
        return Single.create { emitter ->
            try {
                searchTvSeriesEpisodes(tvSeriesId)?.let { response ->
                    response.takeIf { it.isSuccess }
                            ?.searchResults
                            ?.take(SEARCH_PROGRAM_COUNT)?.let {
                                emitter.onSuccess(mapToViewStates(it))
                            }
                            ?: emitter.onError(IllegalStateException())
                } ?: emitter.onError(NullPointerException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

}
