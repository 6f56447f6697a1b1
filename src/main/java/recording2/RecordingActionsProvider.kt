/*
 * Works out which recording status, playlist button and menu actions to show for a program or
 * recording. resolveShowState derives the recordable, series and series-recorded flags from a show
 * through ProgramAvailabilityChecker and the recorded-series repository. resolveViewState reads
 * the same flags from a precomputed RecordingViewStateData. Both hand the flags to buildState,
 * which adds timing, download state and session eligibility, takes the first matching case in one
 * long when, and then lets the start-over check override the button and actions. No state is kept
 * between calls: the session and repository are read afresh each time.
 */
package recording2

import app.core.ProgramAvailabilityChecker
import app.core.TimeUtils
import app.di.factories.DownloadState
import app.di.factories.DownloadStateParam
import app.di.factories.RecordingDownloadStateMapper
import app.recording.settings.ChannelData
import app.recording2.RecorderSource
import app.teaser3.RecordingViewStateData
import com.google.common.collect.Lists
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordableShow
import com.lanvonex.core.model.RecordingInfo
import recording2.RecordingMenuState.PlaylistButtonState
import recording2.RecordingMenuState.RecordingAction
import recording2.RecordingMenuState.RecordingAction.CANCEL_EPISODE
import recording2.RecordingMenuState.RecordingAction.CANCEL_EPISODE_PLAYING
import recording2.RecordingMenuState.RecordingAction.CANCEL_RECORDING
import recording2.RecordingMenuState.RecordingAction.CANCEL_RECORDING_PLAYING
import recording2.RecordingMenuState.RecordingAction.CANCEL_SERIES
import recording2.RecordingMenuState.RecordingAction.RECORD_EPISODE
import recording2.RecordingMenuState.RecordingAction.RECORD_PROGRAM
import recording2.RecordingMenuState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL
import recording2.RecordingMenuState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT
import recording2.RecordingMenuState.RecordingAction.RECORD_SERIES
import recording2.RecordingMenuState.RecordingStatus
import session2.SessionManager

/**
 * Holds only injected collaborators. The session manager is read on every buildState call, and the
 * series repository on every isSeriesRecorded call.
 */
class RecordingActionsProvider(
    private val zSessionManager: SessionManager,
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val localRecordingStatusUseCase: RecordingDownloadStateMapper,
    private val recordedTvSeriesRepository: RecordedTvSeriesRepository
) {

    /**
     * Keeps the order given, so the first argument becomes the first entry of the
     * RecordingMenuState action list.
     */
    private fun createActionItems(vararg bottomSheetActionItem: RecordingAction): List<RecordingAction> {
        return Lists.newArrayList(*bottomSheetActionItem)
    }

    /**
     * True when the adjusted start lies ahead and a recording or schedule exists. Without either,
     * a future program never counts as scheduled. Only this check passes startTime through
     * TimeUtils.adjustTime.
     */
    private fun isRecordingScheduled(
        startTime: Long,
        recordingInfo: RecordingInfo?,
        recorderSource: RecorderSource?
    ) = TimeUtils.isInFuture(TimeUtils.adjustTime(startTime)) && hasRecording(recordingInfo, recorderSource)

    /**
     * True when the raw start is past and the end is still ahead, again only if a recording or
     * schedule exists.
     */
    private fun isRecordingInProgress(
        startTime: Long,
        endTime: Long,
        recordingInfo: RecordingInfo?,
        recorderSource: RecorderSource?
    ) =
        TimeUtils.isInPast(startTime) && TimeUtils.isInFuture(endTime) && hasRecording(
            recordingInfo,
            recorderSource
        )

    /**
     * Entry point for callers that hold a show. It computes the flags buildState needs from the
     * show itself, passing -1 as start and end when the show is null.
     */
    fun resolveShowState(
        show: RecordableShow?,
        recordingSettings: ChannelData?,
        recordingInfo: RecordingInfo?,
        recorderSource: RecorderSource?,
        isRecordingPlaying: Boolean,
        hasTimeshift: Boolean
    ): RecordingMenuState {
        // With nothing to describe, this returns an empty state at once, before the session or any
        // helper is consulted.
        if (show == null && recordingInfo == null && recorderSource == null) {
            return RecordingMenuState(
                RecordingStatus.NONE,
                PlaylistButtonState.NONE,
                emptyList()
            )
        }
        // A ProgramInfo is recordable if the checker reports it recordable with these settings or
        // reports catch-up. Any other show, or none, counts as recordable only when a
        // RecordingInfo is already attached.
        val isRecordable = if (show is ProgramInfo) {
            programInfoHelper.isRecordable(recordingSettings, show) ||
                    programInfoHelper.isCatchupAvailable(show)
        } else {
            recordingInfo != null
        }
        // Elvis binds tighter than &&, so this reads isRecordable && (eligibility or false). A
        // show that is not recordable is never treated as part of a series.
        val isPartOfSeries = isRecordable && show?.isDalnoVikEligible ?: false
        // The value passed on as isExpired is whether the show's series is already in the
        // recorded-series repository, so in buildState "expired" means the series is recorded.
        val isExpired = isSeriesRecorded(show)
        return buildState(
            isRecordable, isPartOfSeries, isExpired,
            show?.startInMillis ?: -1L,
            show?.endInMillis ?: -1L,
            recordingSettings,
            recordingInfo,
            recorderSource,
            isRecordingPlaying,
            hasTimeshift
        )
    }

    /**
     * Entry point for callers with precomputed view data. Unlike resolveShowState, it has no
     * all-null early return and takes the times from its arguments.
     */
    fun resolveViewState(
        recordingViewStateData: RecordingViewStateData,
        startTime: Long,
        endTime: Long,
        hasTimeshift: Boolean
    ): RecordingMenuState {
        val isRecordable = recordingViewStateData.recordable
        val isPartOfSeries = recordingViewStateData.partOfSeries
        val isExpired = recordingViewStateData.expired
        val recordingSettings = recordingViewStateData.recordingSettings
        // Without a collection item, the recording counts as not playing and no RecordingInfo is
        // passed. In that case only the schedule can make buildState see a recording.
        val isRecordingPlaying = recordingViewStateData.collectionItem?.isPlaying ?: false
        val recordingInfo = recordingViewStateData.collectionItem?.recordingInfo
        val recorderSource = recordingViewStateData.schedule
        return buildState(
            isRecordable,
            isPartOfSeries,
            isExpired,
            startTime,
            endTime,
            recordingSettings,
            recordingInfo,
            recorderSource,
            isRecordingPlaying,
            hasTimeshift
        )
    }

    /**
     * The when below takes the first case whose condition holds, even if later cases would also
     * match. If none holds, status NONE, button NONE and an empty action list remain, and only the
     * start-over check can still change the button and actions.
     */
    fun buildState(
        isRecordable: Boolean,
        isPartOfSeries: Boolean,
        isExpired: Boolean,
        startTime: Long,
        endTime: Long,
        recordingSettings: ChannelData?,
        recordingInfo: RecordingInfo?,
        recorderSource: RecorderSource?,
        isRecordingPlaying: Boolean,
        hasTimeshift: Boolean,
    ): RecordingMenuState {
        var status = RecordingStatus.NONE
        var button = PlaylistButtonState.NONE
        var actions: List<RecordingAction> = arrayListOf()

        val isRecorded = hasRecording(recordingInfo, recorderSource)
        // This is queried before the session check, so the mapper is called even when the method
        // returns early below.
        val recordingDownloadState =
            localRecordingStatusUseCase.getDownloadState(DownloadStateParam(recorderSource))
        val isScheduled = isRecordingScheduled(startTime, recordingInfo, recorderSource)
        val isInProgress = isRecordingInProgress(startTime, endTime, recordingInfo, recorderSource)

        // Without session info, the empty state is returned, skipping the start-over restrictions
        // below.
        val sessionInfo = zSessionManager.sessionInfo ?: return RecordingMenuState(
            status
            , button
            , actions
        )
        // The cases up to the stacked-series ones need canRecord. The later cases need !canRecord,
        // except the two failed-download cases, which ignore it.
        val canRecord = sessionInfo.isDalnoVikEligible

        // Example: canRecord true, a single program with a schedule, neither scheduled nor in
        // progress, series not recorded, download state Completed. No case matches, because
        // success with canRecord needs Unknown, so the state stays NONE unless the start-over
        // check changes the button.
        when {
            canRecord && isRecordable && !isPartOfSeries && !isRecorded -> {
                button = PlaylistButtonState.PLUS
                actions = createActionItems(
                    RECORD_PROGRAM
                )
            }
            // For single programs, the scheduled case comes before success and in-progress, so if
            // both scheduled and in-progress hold, status is scheduled. Each such case swaps in
            // the _PLAYING action and button when the recording is playing.
            canRecord && !isPartOfSeries && isRecorded && isScheduled -> {
                status = RecordingStatus.EPISODE_RECORDING_SCHEDULED
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }
            // Success here needs the download state to be exactly Unknown. Any other state falls
            // through to the failed-download cases or to no case at all.
            canRecord && !isPartOfSeries && isRecorded && !isExpired && !isInProgress && !isScheduled && recordingDownloadState === DownloadState.Unknown -> {
                status = RecordingStatus.EPISODE_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }
            canRecord && !isPartOfSeries && isRecorded && isInProgress -> {
                status = RecordingStatus.EPISODE_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }

            // This case must stay ahead of the next one, which matches any unrecorded series
            // episode. With the series already recorded, the menu offers CANCEL_SERIES instead of
            // RECORD_SERIES. !isScheduled always holds here, since scheduling needs a recording.
            canRecord && isPartOfSeries && !isRecorded && !isScheduled && isExpired -> {
                button = PlaylistButtonState.PLUS_STACKED
                actions = createActionItems(
                    CANCEL_SERIES,
                    RECORD_EPISODE
                )
            }
            canRecord && isPartOfSeries && !isRecorded -> {
                button = PlaylistButtonState.PLUS_STACKED
                actions = createActionItems(
                    RECORD_SERIES,
                    RECORD_EPISODE
                )
            }

            canRecord && isPartOfSeries && isRecorded && isScheduled && !isExpired -> {
                status = RecordingStatus.EPISODE_RECORDING_SCHEDULED
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        RECORD_SERIES,
                        CANCEL_EPISODE_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = createActionItems(
                        RECORD_SERIES,
                        CANCEL_EPISODE
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED
                }
            }
            // A scheduled episode of a recorded series shows the same action and button whether or
            // not it is playing.
            canRecord && isPartOfSeries && isRecorded && isScheduled && isExpired -> {
                status = RecordingStatus.SERIES_RECORDING_SCHEDULED
                actions = createActionItems(
                    CANCEL_SERIES
                )
                button = PlaylistButtonState.CHECKMARK_STACKED
            }
            canRecord && isPartOfSeries && isRecorded && !isInProgress && !isScheduled && !isExpired && recordingDownloadState == DownloadState.Unknown -> {
                status = RecordingStatus.EPISODE_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        RECORD_SERIES,
                        CANCEL_EPISODE_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = createActionItems(
                        RECORD_SERIES,
                        CANCEL_EPISODE
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED
                }
            }
            canRecord && isPartOfSeries && isRecorded && isInProgress && !isExpired -> {
                status = RecordingStatus.EPISODE_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        RECORD_SERIES,
                        CANCEL_EPISODE_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = createActionItems(
                        RECORD_SERIES,
                        CANCEL_EPISODE
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED
                }
            }

            // These two series cases do not test isPartOfSeries. For in-progress single programs,
            // an earlier single-program case always matches first. The success case, however, can
            // be reached by a single program whose series-recorded flag is set.
            canRecord && isRecorded && !isInProgress && !isScheduled && isExpired && recordingDownloadState === DownloadState.Unknown -> {
                status = RecordingStatus.SERIES_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_SERIES,
                        CANCEL_EPISODE_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_SERIES,
                        CANCEL_EPISODE
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED
                }
            }
            canRecord && isRecorded && isInProgress && isExpired -> {
                status = RecordingStatus.SERIES_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_SERIES,
                        CANCEL_EPISODE_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_SERIES,
                        CANCEL_EPISODE
                    )
                    button = PlaylistButtonState.CHECKMARK_STACKED
                }
            }

            // Mirrors the first case for sessions without eligibility: a recordable, unrecorded
            // program still offers RECORD_PROGRAM. !isScheduled is implied by !isRecorded.
            isRecordable && !canRecord && !isRecorded && !isScheduled -> {
                button = PlaylistButtonState.PLUS
                actions = createActionItems(RECORD_PROGRAM)
            }

            !canRecord && isRecorded && isScheduled -> {
                status = RecordingStatus.EPISODE_RECORDING_SCHEDULED
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }
            !canRecord && isRecorded && isInProgress -> {
                status = RecordingStatus.EPISODE_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }
            // The failed-download cases apply whether or not canRecord holds, but only once every
            // earlier case has missed. Partial failure is checked before full failure.
            isRecorded && recordingDownloadState === DownloadState.FailedPartially -> {
                status = RecordingStatus.EPISODE_RECORDING_FAILED_PARTIALLY
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }
            isRecorded && recordingDownloadState === DownloadState.Failed -> {
                status = RecordingStatus.EPISODE_RECORDING_FAILED
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }
            // This is the only success case that also accepts the Completed and CompletedPartially
            // download states.
            !canRecord && isRecorded && !isInProgress && !isScheduled
                    && (recordingDownloadState === DownloadState.Unknown || recordingDownloadState === DownloadState.Completed || recordingDownloadState === DownloadState.CompletedPartially)
            -> {
                status = RecordingStatus.EPISODE_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = createActionItems(
                        CANCEL_RECORDING_PLAYING
                    )
                    button = PlaylistButtonState.CHECKMARK_PLAYING
                } else {
                    actions = createActionItems(
                        CANCEL_RECORDING
                    )
                    button = PlaylistButtonState.CHECKMARK
                }
            }
        }
        // Runs after the when and may replace its button and actions, but never the status. A
        // recorded program can therefore keep a success status while its button becomes
        // DEACTIVATED_REASON_LEGAL.
        val hasStartOver = programInfoHelper.hasStartOver()
        // A null ChannelData counts as unavailable, so with start-over on and no settings, the
        // legal restriction always applies.
        val isRecordingAvailable = recordingSettings?.recordingAvailable == true
        if (hasStartOver) {
            if (!isRecordingAvailable) {
                // RESTRICTED STATE recordingAvailable false (not allowed)
                button = PlaylistButtonState.DEACTIVATED_REASON_LEGAL
                actions = createActionItems(
                    RECORD_PROGRAM_DISABLED_REASON_LEGAL
                )
            } else if (!isRecordable && !isRecorded) {
                // recording of program not available for legal reasons
                button = PlaylistButtonState.DEACTIVATED_REASON_LEGAL
                actions = createActionItems(
                    RECORD_PROGRAM_DISABLED_REASON_LEGAL
                )
            } else if (isRecordable && !isRecorded && hasTimeshift) {
                // RESTRICTED STATE timeshiftAvailable
                button = PlaylistButtonState.DEACTIVATED_REASON_TIMESHIFT
                // The timeshift restriction applies only to recordable, unrecorded programs. A
                // program already recorded keeps the actions chosen above.
                actions = createActionItems(
                    RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT
                )
            }
        }
        return RecordingMenuState(
            status
            , button
            , actions
        )
    }

    /**
     * Tells whether the show's series appears, with the same cid, in the repository's current
     * series list. Returns false for a null show, a null or negative seriesId, or no list yet.
     * Example: seriesId 42 with cid c matches only an entry whose id is 42 and whose cid is c.
     */
    fun isSeriesRecorded(show: RecordableShow?): Boolean {
        val seriesId = show?.seriesId ?: return false
        if (seriesId < 0) return false
        val series = recordedTvSeriesRepository.seriesSubject.value ?: return false
        for (element in series) {
            // Both id and cid must match, so the same series id under another cid is not counted.
            if (element.getId() == seriesId && element.getCid() == show.cid) {
                return true
            }
        }
        return false
    }

    /**
     * Either source alone is enough, so a schedule without RecordingInfo is treated as a
     * recording.
     */
    private fun hasRecording(
        recordingInfo: RecordingInfo?,
        recorderSource: RecorderSource?
    ): Boolean {
        return recordingInfo != null || recorderSource != null
    }

}
