/*
 * Fetches PowerGuide EPG data and program details from PowerGuideService and converts them into
 * app models. getEpg is a suspend call that returns the channel program lists together with the
 * response serialized back to JSON by Gson. getPowerDetails2 and getProgramInfo return RxJava
 * Singles. getPowerDetails2 reads the powerGuideHash from the session on each call, and
 * getProgramInfo calls it with a one-id list.
 */
package com.lanvonex.core.epg

import com.google.gson.Gson
import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import io.reactivex.SingleSource
import io.reactivex.Single
import session2.SessionManager

class ZapiEpgDataSource(private val zapiEpgInterface: PowerGuideService,
                        private val zSessionManager: SessionManager,
                        private val gson: Gson) {

    /**
     * An empty list yields the INVALID_PROGRAM_INFO sentinel rather than an error, so
     * getProgramInfo still succeeds when the server returns no details.
     */
    private fun List<ProgramInfo>.toSingleOrInvalid(): SingleSource<ProgramInfo> =
            if (isNotEmpty()) Single.just(this.first())
            else Single.just(PowerGuide.INVALID_PROGRAM_INFO)

    private fun PowerDetailsResponse.toProgramInfos(): List<ProgramInfo> =
            programInfoList.map { it.toProgramInfo() }

    /**
     * converts the response of power guide to a list of [ChannelProgramList]
     */
    private fun PowerGuideResponse.toChannelProgramLists(): List<ChannelProgramList> {
        return channelProgramList.map { programChannel ->
            ChannelProgramList(programChannel.cid, programChannel.programs.map { it.toProgramInfo() })
        }
    }

    /**
     * Get the PowerGuide data from server.
     */
    suspend fun getEpg(pgHash: String, startTime: Long, endTime: Long): PowerGuideBundle {
        // The bundle's startTime and endTime are the requested values echoed back, not values read
        // from the response.
        val powerGuideResponse = zapiEpgInterface.getPowerGuide(pgHash, startTime, endTime)
        val programChannelList = powerGuideResponse.toChannelProgramLists()
        // The whole response is serialized, not only the mapped lists, for use in the PowerGuide
        // broadcast.
        val json = gson.toJson(powerGuideResponse)
        return PowerGuideBundle(startTime, endTime, programChannelList, json)
    }

    /**
     * Returns the [ProgramInfo] by the given [showId]
     */
    fun getProgramInfo(showId: Long): Single<ProgramInfo> {
        // Zero or negative ids fail at once without any network request.
        return if (showId <= 0) {
            Single.error(Exception("invalid showId"))
        } else {
            getPowerDetails2(listOf(showId)).flatMap { it.toSingleOrInvalid() }
        }
    }

    /**
     * Returns a list of [ProgramInfo] by the given [programIds]
     */
    fun getPowerDetails2(programIds: List<Long>): Single<List<ProgramInfo>> {
        // Checked before the session lookup, so an empty list fails even when no hash exists.
        if (programIds.isEmpty()) {
            return Single.error(Exception("programIds are empty"))
        }
        val pgHash = zSessionManager.sessionInfo?.powerGuideHash
        return when {
            // A null or empty hash fails. Otherwise ids are joined with commas, so [12, 34] is
            // sent as "12,34".
            pgHash.isNullOrEmpty() ->
                Single.error(Exception("no pgHash available"))
            else ->
                zapiEpgInterface
                        .getPowerDetails(pgHash, programIds.joinToString(","))
                        .map { powerDetailsResponse -> powerDetailsResponse.toProgramInfos() }
        }
    }
}
