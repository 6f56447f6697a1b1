/*
 * Builds the view states for a series screen: the series header, one entry per season, and one row
 * per episode. The public create methods are called separately. Each combines its arguments with
 * the injected collaborators and the current session, and keeps no state between calls. For
 * episode rows, private helpers pick the click action, format the season and episode label, build
 * image and logo URIs, and decide whether the item is recordable. Session info from the session
 * manager controls the recording and DalnoVik eligibility flags.
 */
package com.lanvonex.core.component.hub.series

import android.content.res.Resources
import app.badge.BadgeInfo
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.model.LogoBackColor
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.ImageSize
import mg.telma.tvplay.R
import app.progress.data.ProgramProgress
import app.recording2.RecorderSource
import app.data.StringResolver
import app.teaser3.RecordingViewStateData
import session2.SessionManager
import app.core.ProgramAvailabilityChecker
import app.core.TimeUtils
import app.core.ZapiImageUrlFactory

class SeriesViewStateFactory(
    private val zSessionManager: SessionManager,
    private val stringProvider: StringResolver,
    private val programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    val resources: Resources,
    val zapiImageUrlFactory: ZapiImageUrlFactory,
    private val channelLogoUriFactory: ChannelLogoUriFactory,
    val channelFieldProvider: ChannelAvailabilityChecker
) {

    private fun getChannelLogoWhiteBackground(channel: ChannelData) =
        channelLogoUriFactory.getChannelLogoUri(
            channel,
            ChannelData.LOGO_84X48,
            LogoBackColor.WHITE
        )

    private fun getChannelLogoUri(channel: ChannelData) =
        channelLogoUriFactory.getChannelLogoUri(channel, ChannelData.LOGO_84X48)

    /**
     * The branches are checked in order and the first match wins. A playable program with progress
     * skips the channel branch and falls through to the later ones. An unexpired recording is
     * chosen before replay, even when replay is also possible.
     */
    private fun resolveSeriesAction(
        programInfo: ProgramInfo,
        channel: ChannelData?,
        recordingInfo: RecordingInfo?,
        programProgress: ProgramProgress?
    ): ClickAction = when {
        programInfoHelper.isPlayable(programInfo) && programProgress == null -> {
            OpenChannel(programInfo.cid)
        }
        recordingInfo != null && TimeUtils.isNotExpired(recordingInfo.startInMillis) -> PlayRecording(
            recordingInfo.id
        )
        programInfoHelper.isReplayable(channel, programInfo) -> PlayReplay(
            programInfo.programId,
            programInfo.cid
        )
        else -> OpenProgramDetails(programInfo.programId, programInfo.cid)
    }

    /**
     * With episodeNo 3 and seasonNo null, the label is the season string, then "0", then the
     * episode string, then "03". With seasonNo 2 and no episode, it is the season string then "2".
     * When both are null, the result is an empty string.
     */
    private fun buildSeasonEpisodeLabel(
        seasonNo: Int?,
        episodeNo: Int?
    ) = buildString {
        when {
            episodeNo != null -> {
                append(resources.getString(R.string.details_season_number))
                append(seasonNo ?: 0)
                append(resources.getString(R.string.details_episode_number))
                // The number is padded to at least two digits, so 12 and 123 stay unchanged.
                append(episodeNo.toString().padStart(2, '0'))
            }
            seasonNo != null -> {
                append(resources.getString(R.string.details_season_number))
                append(seasonNo)
            }
        }
    }

    private fun buildImageUrl(imageToken: String?, imageSize: ImageSize = ImageSize.NONE) =
        zapiImageUrlFactory.getImageUrl(imageToken, imageSize)

    /**
     * Returns null when info is null, so the episode gets no live interval.
     */
    private fun createTimeRange(info: ProgramBaseInfo?) = info?.let {
        BadgeInfo(it.startInMillis, it.endInMillis)
    }

    private fun buildEpisodeTeaser(
        isRecordingPlaying: IsRecordingPlaying?,
        channel: ChannelData?,
        info: ProgramBaseInfo?,
        expired: Boolean,
        schedule: RecorderSource?
    ): RecordingViewStateData {
        // When info is null, partOfSeries is false. Recordability then rests only on whether a
        // recording is present.
        val isRecordable = isRecordable(channel, isRecordingPlaying?.recordingInfo, info)
        val isDalnoVikEligible = info?.isDalnoVikEligible ?: false
        return RecordingViewStateData(
            collectionItem = isRecordingPlaying,
            recordable = isRecordable,
            partOfSeries = isDalnoVikEligible,
            recordingSettings = channel,
            expired = expired,
            schedule = schedule
        )
    }

    /**
     * Only a ProgramInfo is checked against the channel. It counts as recordable when recording or
     * catch-up is available. For any other ProgramBaseInfo, or for null, the item is recordable
     * only if a recording exists.
     */
    private fun isRecordable(
        channel: ChannelData?,
        recordingInfo: RecordingInfo?,
        programInfo: ProgramBaseInfo?
    ): Boolean {
        return if (programInfo is ProgramInfo) {
            val recordable = programInfoHelper.isRecordable(channel, programInfo)
            val isExpired = programInfoHelper.isCatchupAvailable(programInfo)
            recordable || isExpired
        } else {
            recordingInfo != null
        }
    }

    /**
     * Returns false when there is no session info.
     */
    private fun isRecordingAllowed(): Boolean = zSessionManager.sessionInfo?.isRecordingEligible ?: false

    fun createSeriesEpisodeViewState(
        cid: String,
        seasonNumber: Int?,
        episodeNumber: Int?,
        broadcastTitle: String,
        episodeTitle: String,
        description: String?,
        imageToken: String?,
        expiringRecordingsCount: Int,
        isContinueWatching: Boolean,
        broadcastEnd: Long,
        channel: ChannelData?,
        isEpg: Boolean,
        programInfo: ProgramInfo,
        isRecordingPlaying: IsRecordingPlaying?,
        programProgress: ProgramProgress?
    ): EpisodeViewState {
        // The thumbnail and the click action use programInfo.cid, while the cid field of the state
        // takes the cid argument.
        val actionImageUri = zapiImageUrlFactory.createChannelImageUrl(programInfo.cid)
        // isEpg is passed as the teaser's expired flag, and no recorder schedule is given.
        val teaser = buildEpisodeTeaser(isRecordingPlaying, channel, programInfo, isEpg, null)
        return EpisodeViewState(
            title = episodeTitle.ifBlank { broadcastTitle },
            description = description,
            episodeNumberText = buildSeasonEpisodeLabel(seasonNumber, episodeNumber),
            availableEpisodes = expiringRecordingsCount,
            continueWatching = isContinueWatching,
            isAfterNow = TimeUtils.isAfterNow(TimeUtils.toDateTime(broadcastEnd)),
            channelLogoUri = channel?.let { getChannelLogoUri(it) },
            bottomSheetChannelLogoUri = channel?.let { getChannelLogoWhiteBackground(it) },
            imageUri = buildImageUrl(imageToken),
            liveInterval = createTimeRange(programInfo),
            nonLiveProgress = programProgress?.progressFor(programInfo),
            recordingViewStateData = teaser,
            programId = programInfo.programId,
            userCanRecord = isRecordingAllowed(),
            seriesId = programInfo.seriesId,
            cid = cid,
            liveThumbnailUrl = actionImageUri,
            clickAction = resolveSeriesAction(
                programInfo,
                channel,
                isRecordingPlaying?.recordingInfo,
                programProgress
            )
        )
    }

    fun createSeasonViewState(seasonNumber: Int): SeasonViewState {
        // -1 marks the all-episodes entry. Any other number becomes the season string, a space,
        // and the number.
        val seasonName = if (seasonNumber == -1) {
            stringProvider.getString(R.string.all_episodes)
        } else {
            "${stringProvider.getString(R.string.season)} $seasonNumber"
        }
        return SeasonViewState(
            seasonNo = seasonNumber,
            seasonName = seasonName
        )
    }

    fun createSeriesViewState(
        seriesId: Int,
        cid: String,
        logoUri: ChannelData?,
        title: String,
        imageToken: String?,
        dalnoVikEnabled: Boolean,
        currentSeason: Int,
        seasonsViewStates: List<SeasonViewState>,
        isSeriesEligibleToBeRecorded: Boolean
    ): SeriesViewState {
        val imageUri = buildImageUrl(imageToken)

        // This is true only when session info exists and its flag is true. A null session gives
        // false, so the series cannot be DalnoVik-eligible.
        val isSessionInfoEligible = zSessionManager.sessionInfo?.isDalnoVikEligible == true
        val dalnoVikEligible = isSeriesEligibleToBeRecorded && isSessionInfoEligible

        return SeriesViewState(
            seriesId = seriesId,
            cid = cid,
            channelLogoUri = logoUri?.let { getChannelLogoUri(it) },
            title = title,
            imageUri = imageUri,
            dalnoVikEnabled = dalnoVikEnabled,
            currentSeason = currentSeason,
            seasonViewStates = seasonsViewStates,
            channelTitle = if (logoUri != null) {
                // The channel title is looked up only when a channel was resolved. Otherwise it
                // stays null, as the logo does.
                channelFieldProvider.getChannelTitle(logoUri)
            } else {
                null
            },
            dalnoVikEligible = dalnoVikEligible
        )
    }
}
