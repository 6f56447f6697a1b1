/*
 * Builds a ProgramTeaser from a program teaser plus optional channel, recording, recorder and
 * progress inputs. createProgramTeaserModel converts the teasable to ProgramInfo and gathers URLs,
 * badge, description, recording view-state data and progress through BaseTeaserFactory helpers and
 * the injected collaborators. It then lets buildTeaserActionState pick one of several
 * ActionsViewState builders. Each builder asks RecordingActionsProvider for a playlist button
 * state, with timeshift always off, and turns that state into actions. The mapper declares no
 * mutable fields, so each call depends only on its arguments and collaborators.
 */
package app.teaser2

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.actions.ActionsViewState
import app.core.ProgramAvailabilityChecker
import app.core.ZapiImageUrlFactory
import app.data.NetworkState
import app.progress.data.ProgramProgress
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import dalnovik.IsDalnoVikActive
import app.teaser3.ProgramTeaser
import app.teaser3.RecordingViewStateData
import app.teaser3.TeaserModel
import app.watchbutton.RecordingProgressCalculator
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.component.hub.teaser.collection.IsRecordingPlaying
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.programinfo.ProgramInfoResponse
import mg.telma.tvplay.R
import recording2.RecordingActionsProvider
import recording2.RecordingMenuState
import recording2.RecordingMenuState.PlaylistButtonState
import session2.SessionManager
import ui.action.ChannelPlayAction
import ui.action.NoAction
import ui.action.OpenProgramDetailsAction
import ui.action.ProgramLinkAction
import ui.action.ProgramPlayAction
import ui.action.RecordingIdAction
import ui.action.RecordingStateAction
import ui.action.RecordingTitleAction
import ui.action.RecordingTitleInfo
import ui.action.ReplayableProgramAction
import ui.action.TitleOnlyAction

/**
 * Only the recording actions provider, network state and progress calculator are kept here. The
 * other dependencies go to BaseTeaserFactory, whose programInfoHelper, channelFieldProvider and
 * zapiImageUrlFactory members the methods below use.
 */
class ProgramTeaserMapper(
    zSessionManager: SessionManager,
    programInfoHelper: ProgramAvailabilityChecker,
    androidOSProvider: SdkVersion,
    zapiImageUrlFactory: ZapiImageUrlFactory,
    channelLogoUriFactory: ChannelLogoUriFactory,
    private val recordingViewStateProvider: RecordingActionsProvider,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val connectivityProvider: NetworkState,
    private val getNonLiveProgressPercentUseCase: RecordingProgressCalculator,
    ) : BaseTeaserFactory(
    zSessionManager,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider,
) {
    /**
     * Null channel data yields false. Otherwise the channel counts as playable when the provider
     * finds an available quality, given whether the current network is unmetered.
     */
    private fun isChannelPlayable(channelData: ChannelData?): Boolean =
        channelData?.let { channel -> channelFieldProvider.hasAvailableQuality(channel, connectivityProvider.isUnmeteredNetwork) } ?: false

    /**
     * Returns true as soon as the program has started; otherwise the shifted recording start is
     * handed to isStillAvailable. With no recording info the start defaults to 0, so the value
     * checked is -1000.
     */
    private fun isRecordingOrPending(programInfo: ProgramInfo, recordingInfo: RecordingInfo?): Boolean {
        // one second before the recording start
        val recordingStart = (recordingInfo?.startInMillis ?: 0) - 1000
        val programStarted = programInfoHelper.isProgramStarted(programInfo)
        return programStarted || programInfoHelper.isStillAvailable(recordingStart)
    }

    /**
     * Concatenates the first category, added through the inherited appendCategory, and then the
     * channel title. With no categories and no channel data the result is an empty string, and
     * toString drops any span styling.
     */
    private fun buildDescription(baseInfo: ProgramInfo, recordingSettings: ChannelData?): String = SpannableStringBuilder().apply {
        baseInfo.categoryList?.firstOrNull()?.also { category ->
            appendCategory(this, category)
        }

        recordingSettings?.also { channelData ->
            append(SpannableString(channelFieldProvider.getChannelTitle(channelData)))
        }
    }.toString()


    /**
     * Maps the playlist button state to the action used in the details view. A null, NONE or
     * deactivated state gives NoAction, a checkmark opens the recording by title, PLUS plays the
     * program, and any stacked state passes the whole menu state on. RecordingTitleInfo receives
     * recorderId first and recordingId second, matching the named arguments in
     * buildLiveProgramState.
     */
    private fun createProgramAction(recordingId: Long?, recorderId: Long?, playlistState: RecordingMenuState, programInfo: ProgramInfo, available: Boolean, teasableId: String): OpenProgramDetailsAction =
        when (playlistState.playlistState) {
            null,
            RecordingMenuState.PlaylistButtonState.NONE,
            RecordingMenuState.PlaylistButtonState.DEACTIVATED_REASON_LEGAL,
            RecordingMenuState.PlaylistButtonState.DEACTIVATED_REASON_TIMESHIFT -> NoAction
            RecordingMenuState.PlaylistButtonState.CHECKMARK,
            RecordingMenuState.PlaylistButtonState.CHECKMARK_PLAYING -> {
                val titleInfo = RecordingTitleInfo(recorderId, recordingId, programInfo.title)
                RecordingTitleAction(titleInfo)
            }
            RecordingMenuState.PlaylistButtonState.PLUS -> {
                ProgramPlayAction(available, programInfo.programId, teasableId)
            }
            RecordingMenuState.PlaylistButtonState.CHECKMARK_STACKED,
            RecordingMenuState.PlaylistButtonState.CHECKMARK_STACKED_PLAYING,
            RecordingMenuState.PlaylistButtonState.PLUS_STACKED ->
                RecordingStateAction(playlistState)
        }

    /**
     * Timeshift is always passed as false, so resolution depends only on the program's start and
     * end times and the view-state data.
     */
    private fun getRecordingState(programInfo: ProgramInfo, viewStateData: RecordingViewStateData) =
        recordingViewStateProvider.resolveViewState(viewStateData, programInfo.startInMillis, programInfo.endInMillis, hasTimeshift = false)

    /**
     * Used for a program that has started or whose recording is due. Recording-related button
     * states set the icon to the state's font icon, while NONE, null and deactivated states leave
     * the icon null and fall back to the details link.
     */
    private fun buildLiveProgramState(teasableId: String, programInfo: ProgramInfo, viewStateData: RecordingViewStateData, available: Boolean) : ActionsViewState {
        val recordingState = getRecordingState(programInfo, viewStateData)
        val buttonType = recordingState.playlistState
        var actionButtonIconRes : Int? = null
        // This link serves as the fallback action and is also passed to the result twice.
        val actionProgramDetails = ProgramLinkAction(programInfo.programId, programInfo.cid, teasableId)
        val action = when (buttonType) {
            PlaylistButtonState.PLUS_STACKED,
            PlaylistButtonState.CHECKMARK_STACKED,
            PlaylistButtonState.CHECKMARK_STACKED_PLAYING -> {
                actionButtonIconRes =buttonType.fontIcon
                RecordingStateAction(recordingState)
            }

            PlaylistButtonState.CHECKMARK,
            PlaylistButtonState.CHECKMARK_PLAYING -> {
                val recordingTitleInfo = RecordingTitleInfo(
                    recordingId = viewStateData.schedule?.getRecorderId(),
                    remoteRecordingId = viewStateData.collectionItem?.recordingInfo?.id,
                    title = programInfo.title
                )
                actionButtonIconRes = buttonType.fontIcon
                RecordingTitleAction(recordingTitleInfo)
            }
            PlaylistButtonState.PLUS -> {
                actionButtonIconRes = buttonType.fontIcon
                ProgramPlayAction(available, programInfo.programId, teasableId)
            }
            null,
            PlaylistButtonState.NONE,
            PlaylistButtonState.DEACTIVATED_REASON_LEGAL,
            PlaylistButtonState.DEACTIVATED_REASON_TIMESHIFT ->
                actionProgramDetails
        }

        return ActionsViewState(actionButtonIconRes, false, action, actionProgramDetails, true, action, actionProgramDetails, null)
    }

    /**
     * Used for a playable program with no saved progress. The recording state exists only for
     * ProgramInfo, which is why the non-null assertion in the ProgramInfo branch cannot fail.
     */
    private fun buildBaseProgramState(channelData: ChannelData?, info: ProgramBaseInfo?, viewStateData: RecordingViewStateData, teasableId: String, available: Boolean): ActionsViewState {
        val recordingState = when (info) {
            is ProgramInfo -> getRecordingState(info, viewStateData)
            else -> null
        }

        val actionData  = when (info) {
            is ProgramInfo -> createProgramAction(viewStateData.collectionItem?.recordingInfo?.id, viewStateData.schedule?.getRecorderId(), recordingState!!, info, available, teasableId)
            else -> NoAction
        }
        // A replay action is offered only when the checker reports the program replayable on this
        // channel; otherwise it is null.
        val scheduleAction = if(info is ProgramInfo && programInfoHelper.isReplayable(channelData, info)){
            ReplayableProgramAction(info.programId, info.cid)
        }else {
            null
        }

        // With a playable channel, the action starts channel playback and the icon is play;
        // otherwise the action is NoAction with the locked icon.
        val canPlayChannel = channelData != null && channelFieldProvider.isPlayable(channelData)
        val action = when {
            channelData != null && canPlayChannel -> ChannelPlayAction(channelData.cid, channelData.hasFavoriteOrder)
            else -> NoAction
        }
        val primaryIcon = when {
            channelData != null && canPlayChannel -> R.string.ic_z_play
            else -> R.string.ic_z_locked
        }
        // Without program info, the details link becomes NoAction.
        return ActionsViewState(primaryIcon,
            true,
            action,
            info?.let { ProgramLinkAction(it.programId, it.cid, teasableId) } ?: NoAction,
            false,
            actionData,
            action,
            scheduleAction
        )
    }

    /**
     * Used for a program backed by a recording. The body action plays the recording by id while
     * the program is still playable, and otherwise opens details built from the recording's
     * program and channel ids. No recorder id is passed, so a checkmark state yields
     * RecordingTitleInfo with a null recorder.
     */
    private fun buildRecordingActionState(teasableId: String, viewStateData: RecordingViewStateData, recordingInfo: RecordingInfo, programInfo: ProgramInfo, available: Boolean): ActionsViewState {
        val recordingState = getRecordingState(programInfo, viewStateData)
        val action = RecordingIdAction(recordingInfo.id)
        val programAction =  ProgramLinkAction(recordingInfo.programId, recordingInfo.cid, teasableId)
        val bodyAction = if (programInfoHelper.isPlayable(programInfo)) action else programAction

        return ActionsViewState(
            R.string.ic_z_play,
            true, action,
            programAction,
            false,
            createProgramAction(
            recordingInfo.id, null, recordingState, programInfo, available, teasableId),
            bodyAction,
            null
        )
    }

    /**
     * The state starts locked, with details as primary and NoAction as secondary. Only a playable
     * channel unlocks it: the icon becomes play, replay becomes secondary, and replay is also
     * primary when the program is playable, otherwise details stays primary.
     */
    private fun buildUpcomingProgramState(teasableId: String, viewStateData: RecordingViewStateData, channelData: ChannelData?, programInfo: ProgramInfo, available: Boolean): ActionsViewState {
        val recordingState = getRecordingState(programInfo, viewStateData)
        val actionData = createProgramAction(
                viewStateData.collectionItem?.recordingInfo?.id, viewStateData.schedule?.getRecorderId(), recordingState, programInfo, available, teasableId)
        val canPlayChannel = channelData != null && channelFieldProvider.isPlayable(channelData)
        var primariesIcon = R.string.ic_z_locked
        val actionDetails = ProgramLinkAction(programInfo.programId, programInfo.cid, teasableId)
        var primaryAction: OpenProgramDetailsAction = actionDetails
        var secondaryAction: OpenProgramDetailsAction = NoAction
        when {
            channelData != null && canPlayChannel -> {
                primariesIcon = R.string.ic_z_play
                secondaryAction =  ReplayableProgramAction(programInfo.programId, programInfo.cid)
                primaryAction = if (programInfoHelper.isPlayable(programInfo)) {
                    secondaryAction
                } else {
                    actionDetails
                }
            }
        }

        return ActionsViewState(primariesIcon, true, secondaryAction, actionDetails , false, actionData, primaryAction, secondaryAction)
    }

    /**
     * Returns the first non-empty genre, or an empty string when the list is null or has none.
     * Genres over 20 characters are cut, so a 25-character genre becomes its first 20 characters
     * plus "...", 23 in all.
     */
    private fun getFirstGenre(genres: List<String>?): String {
        val firstGenre = genres?.firstOrNull { it.isNotEmpty() } ?: return ""
        return if (firstGenre.length > 20) "${firstGenre.substring(startIndex = 0, endIndex = 20)}..." else firstGenre
    }

    private fun buildMetadataViewState(programInfo: ProgramInfo) : TeaserMetadataViewState {
        return TeaserMetadataViewState(
            description = programInfo.description.orEmpty(),
            duration = (programInfo.durationInMillis / 60000).toString(),
            productionYear = programInfo.productionYear,
            fsk = programInfo.fsk.orEmpty(),
            genre = getFirstGenre(programInfo.genresList),
            productionCountryCode = programInfo.productionCountryCode.orEmpty()
        )
    }

    /**
     * Branches are tried in order and the first match wins. A non-playable channel shows only the
     * title whatever the program state, and a running or pending recording wins over plain
     * playability. Here isPlayable is the channel check from isChannelPlayable, not
     * programInfoHelper's program check.
     */
    private fun buildTeaserActionState(teasableId: String, programInfo: ProgramInfo, viewStateData: RecordingViewStateData, available: Boolean, isPlayable: Boolean, programProgress: ProgramProgress?) : ActionsViewState {
        val recording = viewStateData.collectionItem?.recordingInfo
        val recordingSettings = viewStateData.recordingSettings
        return when {
            !isPlayable -> {
                val titleAction = TitleOnlyAction(programInfo.title, recordingSettings?.cid)
                ActionsViewState(primaryAction = titleAction,
                    secondaryAction = ProgramLinkAction(programInfo.programId, programInfo.cid, teasableId),
                    defaultAction = titleAction)
            }
            isRecordingOrPending(programInfo, recording) -> buildLiveProgramState(teasableId, programInfo, viewStateData, available)
            programInfoHelper.isPlayable(programInfo) && programProgress == null -> buildBaseProgramState(recordingSettings, programInfo, viewStateData, teasableId, available)
            // A partial recording still routes here rather than to the recording branch below.
            programInfoHelper.isReplayable(recordingSettings, programInfo) && (recording == null || recording.isPartial) -> buildUpcomingProgramState(teasableId, viewStateData, recordingSettings, programInfo, available)
            recording != null -> buildRecordingActionState(teasableId, viewStateData, recording, programInfo, available)
            else -> ActionsViewState()
        }
    }

    fun createProgramTeaserModel(
        teaser: Teaser,
        channelData: ChannelData?,
        recordingPlaying: IsRecordingPlaying?,
        dalnoVik: IsDalnoVikActive?,
        recorder: RecorderSource?,
        lanmeBex: LanmeBex?,
        programProgress: ProgramProgress?
    ): TeaserModel {
        // The cast throws ClassCastException unless the teasable is a ProgramInfoResponse, so only
        // program teasers may be passed in.
        val programInfo = (teaser.teasable as ProgramInfoResponse).toProgramInfo()
        val recordingInfo = recordingPlaying?.recordingInfo
        val programId = programInfo.programId
        val logoUrl = channelData?.let { logoUrlFor(it) }
        val itemPosition = channelNumber()
        // cid is null without channel data; the result then falls back to the teaser's own cid,
        // and then to an empty string.
        val cid = channelData?.let { channelIdFor(it) }
        val teasableId = teaser.teasableId.orEmpty()
        val imageUrl = buildImageUrl(teaser.imageToken)
        val badge = badgeInfo(programInfo)
        val description = buildDescription(programInfo, channelData)
        val remoteLogoUrl = zapiImageUrlFactory.logoUrl(programInfo.cid)
        // A null DalnoVik flag object counts as inactive.
        val recordingViewState = recordingViewStateData(recordingPlaying, channelData, programInfo, dalnoVik?.isDalnoVikActive ?: false, recorder)
        // The recorder is passed on only when it is an OfflineLocalRecording; any other recorder
        // source becomes null.
        val progressPercentage = getNonLiveProgressPercentUseCase.getProgress(programProgress, programInfo, recordingInfo, recorder as? OfflineLocalRecording, channelData)
        val isAvailable = isAvailable()
        val seriesId = programInfo.seriesId
        // Channel playability decides whether any action beyond the title is offered.
        val actionState = buildTeaserActionState(teasableId, programInfo, recordingViewState, isAvailable, isChannelPlayable(channelData), programProgress)
        val metadata = buildMetadataViewState(programInfo)
        val isUnhidden = teaser.hideUnlessRecording()
        val isChannelPlay = isChannelPlayable(channelData)
        return ProgramTeaser(
            title = teaser.title,
            subtitle = teaser.text,
            detail = imageUrl,
            tagline = logoUrl,
            teasableId = teasableId,
            number = itemPosition,
            imageUrl = imageUrl,
            badge = badge,
            progress = progressPercentage,
            logoUrl = description,
            recordingData = recordingViewState,
            startTime = programId,
            available = isAvailable,
            channelPosition = seriesId,
            channelId = cid ?: teaser.cid.orEmpty(),
            badgeText = remoteLogoUrl,
            actionsViewState = actionState,
            reminderSet = isUnhidden,
            metadata = metadata,
            playable = isChannelPlay
            )
     }
}
