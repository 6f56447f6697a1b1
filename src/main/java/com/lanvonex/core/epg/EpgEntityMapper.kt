/*
 * Copies guide programs field by field between ProgramInfo and the EpgEntity row. Writing goes
 * toEntities, then toEntityList, then toEntity for each program, and reading maps each row back
 * with toProgramInfo.
 */
package com.lanvonex.core.epg

import app.core.TimeUtils
import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.CreditsInfoJson
import com.lanvonex.core.model.ProgramInfo

/**
 * Helper class for converting epd models between DB and API models
 */
class EpgEntityMapper {
    private fun toEntityList(programInfoList: List<ProgramInfo>, cid: String): List<EpgEntity> =
        programInfoList.map { toEntity(it, cid) }

    /**
     * Arguments are positional, so their order must match the EpgEntity constructor, and swapping
     * two neighbours of the same type would still compile. The key joins id and cid, so show 42 on
     * channel abc gets "42:abc", distinct from the same id on another channel. The row's cid comes
     * from the parameter.
     */
    fun toEntity(programInfo: ProgramInfo, cid: String) = EpgEntity(
            "${programInfo.id}:$cid",
            programInfo.id,
            programInfo.title,
            programInfo.episodeTitle,
            cid,
            programInfo.categoryList,
            programInfo.categoryIds,
            programInfo.startInMillis,
            programInfo.endInMillis,
            programInfo.description,
            programInfo.productionYear,
            programInfo.productionCountryCode,
            programInfo.creditsJsonString,
            programInfo.isBlackout,
            programInfo.imageToken,
            programInfo.genresList,
            programInfo.isDalnoVikEligible,
            programInfo.isRecordingEligible,
            programInfo.seriesId,
            programInfo.fsk,
            programInfo.episode,
            programInfo.season,
            programInfo.hideUnlessRecording(),
            programInfo.continueWatching(),
            programInfo.cast,
            programInfo.crew,
            programInfo.replayUntilInMillis,
            programInfo.recordingUntilInMillis,
            programInfo.isYouthProtectionRequired,
            programInfo.connectedContents
    )

    /**
     * Every entity takes the list's cid, whatever cid its ProgramInfo objects carry.
     */
    fun toEntities(channelProgramList: ChannelProgramList): List<EpgEntity> {
        return toEntityList(channelProgramList.programInfoList, channelProgramList.cid)
    }

    /**
     * Also positional against the ProgramInfo constructor. Credits are rewrapped as
     * CreditsInfoJson, and the duration is not read from the row but recomputed from start and end
     * through TimeUtils.getDuration.
     */
    fun toProgramInfo(epgEntity: EpgEntity) = ProgramInfo(
            epgEntity.showId,
            epgEntity.title,
            epgEntity.episodeTitle,
            epgEntity.start,
            epgEntity.end,
            epgEntity.cid,
            epgEntity.categoryList,
            epgEntity.categoryIds,
            epgEntity.isBlackout,
            epgEntity.description,
            epgEntity.imageToken,
            epgEntity.year,
            epgEntity.country,
            CreditsInfoJson(epgEntity.credits),
            epgEntity.genresList,
            epgEntity.seriesId,
            epgEntity.isDalnoVikEligible,
            epgEntity.isRecordingEligible,
            epgEntity.fsk,
            epgEntity.episode,
            epgEntity.season,
            epgEntity.isHiddenUnlessRecording,
            epgEntity.isContinueWatching,
            TimeUtils.getDuration(epgEntity.start, epgEntity.end),
            epgEntity.cast,
            epgEntity.crew,
            epgEntity.replayUntil,
            epgEntity.recordingUntil,
            epgEntity.isYouthProtectionRequired,
            epgEntity.connectedContent
    )

    fun toProgramInfoList(epgEntityList: List<EpgEntity>): List<ProgramInfo> =
        epgEntityList.map { toProgramInfo(it) }
}
