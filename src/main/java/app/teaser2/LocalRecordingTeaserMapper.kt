/*
 * Builds a LocalRecordingTeaser from a Teaser whose teasable is an OfflineLocalRecording. Title,
 * channel name and genres come from the recording's lpvrInfo. The description joins the first
 * genre with the channel title. A progress fraction comes from positionMs over durationMs, and a
 * play action is offered only once the scheduled start is in the past. recordingViewStateData is
 * overridden to add a status taken from RecordingDownloadStateMapper. Unlike the external-app and
 * external-content mappers, the teasable is cast without a check, so only OfflineLocalRecording
 * teasers may be passed in.
 */
package app.teaser2

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.actions.ActionsViewState
import app.badge.BadgeInfo
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.LanmeBex
import app.core.ProgramAvailabilityChecker
import app.core.ProgramTimeUtils
import app.core.ZapiImageUrlFactory
import app.di.factories.DownloadState
import app.di.factories.DownloadStateParam
import app.di.factories.RecordingDownloadStateMapper
import mg.telma.tvplay.R
import app.progress.data.ProgramProgress
import app.recording2.RecorderSource
import recording2.RecordingMenuState.RecordingStatus
import dalnovik.IsDalnoVikActive
import session2.SessionManager
import ui.action.PlayRecordingAction
import app.teaser3.LocalRecordingTeaser
import app.teaser3.RecordingViewStateData
import app.teaser3.TeaserModel

class LocalRecordingTeaserMapper constructor(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val localRecordingStatusUseCase: RecordingDownloadStateMapper
) : BaseTeaserFactory(
    zSessionManager, programInfoHelper,
    androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider
) {

    private fun buildDescription(
        genres: List<String>?,
        channelData: ChannelData?
    ): String {
        // The spans built here are dropped by toString, so only the plain text reaches the caller.
        // Null or empty genres, or null channelData, simply leave out their part; if both are
        // absent the result is "".
        val result = SpannableStringBuilder()
        genres?.also {
            // Only the first genre is used, and it is appended through the inherited
            // appendCategory before the channel title.
            it.firstOrNull()?.let { genre -> appendCategory(result, genre) }
        }
        channelData?.also {
            result.append(SpannableString(channelFieldProvider.getChannelTitle(it)))
        }
        return result.toString()
    }

    private fun getRecordingStatus(recorderSource: RecorderSource?): RecordingStatus {
        // Only the Failed and FailedPartially download states get their own statuses; any other
        // state returned by the mapper becomes NONE.
        return when (localRecordingStatusUseCase.getDownloadState(DownloadStateParam(recorderSource))) {
            DownloadState.Failed -> RecordingStatus.EPISODE_RECORDING_FAILED
            DownloadState.FailedPartially -> RecordingStatus.EPISODE_RECORDING_FAILED_PARTIALLY
            else -> RecordingStatus.NONE
        }
    }

    private fun createPlayAction(recording: OfflineLocalRecording): ActionsViewState {
        // A recording whose scheduled start is not yet in the past, according to
        // ProgramTimeUtils.isInPast, gets the default state with no play action or icon.
        return if (ProgramTimeUtils.isInPast(recording.scheduledStartMs)) {
            ActionsViewState(
                actionIcon = R.string.ic_z_play,
                actionIconHighlighted = true,
                primaryAction = PlayRecordingAction(
                    recording = recording
                )
            )
        } else {
            ActionsViewState()
        }
    }

    // Progress is capped at 1; no progress yields null.
    private fun getDownloadProgress(recording: OfflineLocalRecording): Float? {
        // This is Float division, so a zero durationMs gives Infinity or NaN instead of throwing.
        // Examples: 30000/60000 = 0.5 is kept; 90000/60000 = 1.5 is capped to 1.0; a position of 0
        // gives null; NaN fails both checks and also gives null.
        val pct = (recording.positionMs.toFloat() / recording.durationMs)
        return when {
            pct > 1.0f -> 1.0f
            pct > 0.0f -> pct
            else -> null
        }
    }

    override fun recordingViewStateData(
        isRecordingPlaying: IsRecordingPlaying?,
        channelData: ChannelData?,
        programInfo: ProgramBaseInfo?,
        withQuality: Boolean,
        recorderSource: RecorderSource?
    ): RecordingViewStateData {
        // The inherited isRecordingPlayable and isProgramAvailable do the checks here. When called
        // from toTeaserViewState, programInfo is null.
        val recordingInfo =
            isRecordingPlayable(channelData, isRecordingPlaying?.recordingInfo, programInfo)
        val itemChannelMetadata = isProgramAvailable(programInfo)
        val recordingStatus = getRecordingStatus(recorderSource)

        // expired is the negation of the program availability check, and withQuality is forwarded
        // unchanged as partOfSeries.
        return RecordingViewStateData(
            collectionItem = isRecordingPlaying,
            recordable = recordingInfo,
            expired = !itemChannelMetadata,
            recordingSettings = channelData,
            partOfSeries = withQuality,
            schedule = recorderSource,
            recordingViewStatus = recordingStatus
        )
    }

    fun toTeaserViewState(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        dalnoVik: IsDalnoVikActive?,
        recorderSource: RecorderSource?,
        lanmeBex: LanmeBex?,
        programProgress: ProgramProgress?
    ): TeaserModel {

        // An unchecked cast: any other teasable type, or null, throws here.
        val recording = teaser.teasable as OfflineLocalRecording
        // The channel image URL is built from the recording's cid and becomes the model's
        // imageUrl, separate from detail, which is built from the teaser's imageToken.
        val channelId = zapiImageUrlFactory.createChannelImageUrl(recording.cid)
        // The call passes no program info and false for withQuality.
        val recordingViewState = recordingViewStateData(
            isRecordingPlaying,
            channelData,
            null,
            false,
            recorderSource
        )
        val contentId = teaser.teasableId ?: ""
        val programId = recording.programId
        // The teaser's cid is preferred; the recording's own cid is used only when the teaser has
        // none.
        val channelCid = teaser.cid ?: recording.cid
        val title = recording.lpvrInfo.title.orEmpty()
        val channel = recording.lpvrInfo.channelName
        // The logo is only present when channelData is supplied; otherwise teaserTextBottom is
        // null.
        val channelLogoUri = channelData?.let { logoUrlFor(it) }
        val imageUrl = buildImageUrl(teaser.imageToken)
        // The scheduled start and end times become the model's progressInfo badge.
        val badgeInfo = BadgeInfo(recording.scheduledStartMs, recording.scheduledEndMs)
        val description = buildDescription(recording.lpvrInfo.genresList, channelData)
        val downloadProgress = getDownloadProgress(recording)
        val minHeight = channelNumber()
        val actionsViewState = createPlayAction(recording)

        return LocalRecordingTeaser(
            title = title,
            subtitle = channel,
            detail = imageUrl,
            teaserTextBottom = channelLogoUri,
            teasableId = contentId,
            number = minHeight,
            progressInfo = badgeInfo,
            progressPercentage = downloadProgress,
            formattedRecordingTitle = description,
            recordingViewStateData = recordingViewState,
            id = programId,
            cid = channelCid,
            imageUrl = channelId,
            actionsViewState = actionsViewState,
            metadata = null,
            hasDarkBackground = true
        )
    }
}
