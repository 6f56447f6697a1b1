/*
 * Turns the current playable, program, channel and player capabilities into a
 * PlayerControlsViewState that says which player buttons are hidden, shown enabled, or shown
 * disabled with a reason text. buildControlsState is the entry point. It first computes the
 * controls shared by all content kinds, then picks a layout by matching the playable's runtime
 * type. Per-button states are made by buildState, which maps two flags and an optional message
 * onto HiddenControlState, VisibleControlState or ControlLabelState. Disabled reasons come from
 * string resources via getStreamInfoMessage and getDisabledReasonText, while replay and program
 * checks are delegated to the availability checker.
 */
package player.controls

import mg.telma.tvplay.R
import app.core.ProgramAvailabilityChecker
import app.data.PipController
import app.data.StringResolver
import app.player.playback.AvodPlaybackInfo
import app.player.playback.LivePlaybackInfo
import app.player.playback.LocalRecordingPlaybackInfo
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftPlaybackInfo
import app.player.playback.TimeshiftSource
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import app.player.playback.VodPlaybackState
import app.recording.settings.ChannelData
import app.toast.SystemClock2
import com.lanvonex.core.model.OfflineLocalRecordingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.VodEpisodeInfo
import com.lanvonex.core.model.VodMovieInfo
import com.lanvonex.core.player.BasePlayable
import playback.PlaybackCapabilities
import player.api.Player2

/**
 * Holds no mutable state of its own, so each result depends only on the arguments and on what the
 * four collaborators return at call time.
 */
class PlayerControlsStateFactory(
    private val programInfoHelper: ProgramAvailabilityChecker,
    private val stringProvider: StringResolver,
    private val pictureInPictureProvider: PipController,
    private val timeProvider: SystemClock2,
) {

    /**
     * The order of the early checks matters. A cast session in the fullscreen cast view wins over
     * everything and yields the default state. A null player yields only the title and loading
     * flags. Both return before any collaborator is queried.
     */
    fun buildControlsState(
        player: BasePlayable?,
        programInfo: ProgramBaseInfo?,
        appPlayer: Player2?,
        channel: ChannelData?,
        playbackCapabilities: PlaybackCapabilities?,
        isPlayerOnlyViewActive: Boolean,
        isFullscreenCastView: Boolean,
        loading: Boolean,
        isCastActive: Boolean,
    ): PlayerControlsViewState {
        if (isCastActive && isFullscreenCastView) {
            return PlayerControlsViewState()
        }

        if (player == null) {
            return PlayerControlsViewState(
                showOnlyTitle = isPlayerOnlyViewActive,
                loading = loading,
            )
        }

        // These states are built once and reused unchanged by every type branch below.
        val mediaTracksState: ControlState =
            buildState(isVisible = hasSelectableTracks(appPlayer))
        // Picture-in-picture is offered only in the fullscreen cast view, and only when the
        // controller reports support. Fullscreen and volume take opposite flags, so exactly one of
        // them is visible.
        val pipState = buildState(isVisible = isFullscreenCastView && isPictureInPictureAvailable())
        val fullscreenState = buildState(isVisible = isFullscreenCastView)
        val volumeState = buildState(isVisible = !isFullscreenCastView)
        // With no appPlayer this flag falls back to true; otherwise it is the negation of
        // isMuted2.
        val isPaused = appPlayer?.isMuted2()?.not() ?: true

        // In the VOD, replay/recording, live and local-recording branches, play/pause and restart
        // use this flag, so they are disabled while loading or while casting.
        val isProgressDisabled = loading || isCastActive
        val infoState = buildState(
            isVisibleAndEnabled = isProgramAvailable(programInfo)
        )
        // This is the shared restart reason. For a TimeshiftPlaybackInfo it is always the
        // not-supported string, because getDisabledReasonText skips its replay checks for that
        // type.
        val disabledReason = getDisabledReasonText(channel, player)

        // The when is a statement, so a playable matching none of these types falls through to the
        // empty state at the end.
        when (player) {
            is VodPlaybackState,
            is VodMoviePlayable,
            is VodEpisodeSource,
            is AvodPlaybackInfo,
            -> return PlayerControlsViewState(
                rewind = buildState(isVisibleAndEnabled = !isCastActive),
                forward = buildState(
                    isVisibleAndEnabled = !isCastActive,
                    disabledReason = stringProvider.getString(R.string.functionality_not_supported),
                ),
                playPause = buildState(isVisibleAndEnabled = !isProgressDisabled),
                switchToLive = buildState(isVisible = false),
                restart = buildState(
                    isVisible = true,
                    isVisibleAndEnabled = !isProgressDisabled,
                    disabledReason = disabledReason,
                ),
                mediaTracks = mediaTracksState,
                pip = pipState,
                fullscreen = fullscreenState,
                volume = volumeState,
                progress = buildState(isVisibleAndEnabled = !isCastActive),
                controlMode = ControlModeDefaults,
                paused = isPaused,
                showOnlyTitle = isPlayerOnlyViewActive,
                loading = loading,
                remainingTime = buildState(isVisibleAndEnabled = !isCastActive),
                infoButton = infoState,
            )

            is TimeshiftPlaybackInfo -> {
                // Timeshift playables require playbackCapabilities, and the !! throws a
                // NullPointerException when it is null. The same forward-seek flag drives both the
                // forward button and LoadingControlMode.
                val supportTS = playbackCapabilities!!.canSeekForward()
                // A missing appPlayer counts as position 0 when asking whether pausing is
                // possible.
                val position = appPlayer?.position ?: 0L
                return PlayerControlsViewState(
                    rewind = buildState(isVisibleAndEnabled = playbackCapabilities.canSeekBackward()),
                    forward = buildState(
                        isVisibleAndEnabled = supportTS,
                        disabledReason = getStreamInfoMessage(player.streamInfo, null),
                    ),
                    playPause = buildState(
                        isVisibleAndEnabled = playbackCapabilities.canPause(position) && !loading,
                    ),
                    switchToLive = buildState(isVisibleAndEnabled = !loading),
                    progress = buildState(isVisibleAndEnabled = !isCastActive),
                    restart = buildState(
                        isVisible = true,
                        isVisibleAndEnabled = false,
                        disabledReason = disabledReason,
                    ),
                    mediaTracks = mediaTracksState,
                    pip = pipState,
                    fullscreen = fullscreenState,
                    volume = volumeState,
                    remainingTime = buildState(isVisibleAndEnabled = !isCastActive),
                    controlMode = LoadingControlMode(supportTS),
                    paused = isPaused,
                    showOnlyTitle = isPlayerOnlyViewActive,
                    loading = loading,
                    infoButton = infoState,
                )
            }

            is TimeshiftSource -> {
                // This matches the TimeshiftPlaybackInfo branch except that restart is always
                // shown enabled here, so it needs no disabled reason.
                val supportTS = playbackCapabilities!!.canSeekForward()
                val position = appPlayer?.position ?: 0L
                return PlayerControlsViewState(
                    rewind = buildState(isVisibleAndEnabled = playbackCapabilities.canSeekBackward()),
                    forward = buildState(
                        isVisibleAndEnabled = supportTS,
                        disabledReason = getStreamInfoMessage(player.streamInfo, null),
                    ),
                    playPause = buildState(
                        isVisibleAndEnabled = playbackCapabilities.canPause(position) && !loading,
                    ),
                    switchToLive = buildState(isVisibleAndEnabled = !loading),
                    progress = buildState(isVisibleAndEnabled = !isCastActive),
                    restart = buildState(isVisible = true, isVisibleAndEnabled = true),
                    mediaTracks = mediaTracksState,
                    pip = pipState,
                    fullscreen = fullscreenState,
                    volume = volumeState,
                    remainingTime = buildState(isVisibleAndEnabled = !isCastActive),
                    controlMode = LoadingControlMode(supportTS),
                    paused = isPaused,
                    showOnlyTitle = isPlayerOnlyViewActive,
                    loading = loading,
                    infoButton = infoState,
                )
            }

            is ReplaySource,
            is RecordingSource,
            -> {
                // The cast cannot fail, because this branch only matches these two types and the
                // first one has already been excluded.
                val playerState =
                    if (player is ReplaySource) player.viewState
                    else (player as RecordingSource).viewState
                // Forward is enabled only while the view state reports playing and no cast is
                // active. Its reason text depends on whether an ad was played. Switch-to-live
                // appears for any replay, but for a recording only while the current time lies
                // within the recording's start/end window.
                return PlayerControlsViewState(
                    rewind = buildState(isVisibleAndEnabled = !isCastActive),
                    forward = buildState(
                        isVisibleAndEnabled = playerState.isPlaying && !isCastActive,
                        disabledReason = getStreamInfoMessage(player.streamInfo, playerState.adPlayed),
                    ),
                    playPause = buildState(isVisibleAndEnabled = !isProgressDisabled),
                    switchToLive = buildState(
                        isVisible =
                        player is ReplaySource
                                || (player is RecordingSource && isRecordingInProgress(player)),
                        isVisibleAndEnabled = !isProgressDisabled,
                    ),
                    restart = buildState(
                        isVisible = true,
                        isVisibleAndEnabled = !isProgressDisabled,
                        disabledReason = disabledReason,
                    ),
                    mediaTracks = mediaTracksState,
                    pip = pipState,
                    fullscreen = fullscreenState,
                    volume = volumeState,
                    progress = buildState(isVisibleAndEnabled = !isCastActive),
                    controlMode = LiveControlMode(player.adsEnabled),
                    paused = isPaused,
                    showOnlyTitle = isPlayerOnlyViewActive,
                    loading = loading,
                    remainingTime = buildState(isVisibleAndEnabled = !isCastActive),
                    infoButton = infoState,
                    skipAdsButton = buildState(isVisible = playerState.isFullscreen),
                )
            }

            is LivePlaybackInfo -> {
                // Replay permission gates rewind, restart and the recording control mode.
                // Play/pause is enabled when the program is restartable with replay allowed, or
                // when playback has started. For example, replayAllowed=false and started=true,
                // with no loading or cast, still gives an enabled play/pause.
                val replayAllowed = isReplayAllowed(programInfo, channel)
                return PlayerControlsViewState(
                    rewind = buildState(
                        isVisibleAndEnabled = !isCastActive && replayAllowed,
                    ),
                    forward = buildState(
                        isVisibleAndEnabled = false,
                        disabledReason = stringProvider.getString(R.string.functionality_not_supported),
                    ),
                    playPause = buildState(
                        isVisibleAndEnabled = ((replayAllowed && player.restartable) || player.started) && !isProgressDisabled,
                    ),
                    switchToLive = buildState(isVisibleAndEnabled = false),
                    restart = buildState(
                        isVisible = true,
                        isVisibleAndEnabled = !isProgressDisabled && replayAllowed,
                        disabledReason = disabledReason
                    ),
                    mediaTracks = mediaTracksState,
                    pip = pipState,
                    fullscreen = fullscreenState,
                    volume = volumeState,
                    remainingTime = buildState(isVisibleAndEnabled = !isCastActive),
                    paused = isPaused,
                    showOnlyTitle = isPlayerOnlyViewActive,
                    loading = loading,
                    controlMode = RecordingControlMode(replayAllowed),
                    progress = buildState(isVisibleAndEnabled = !isCastActive),
                    infoButton = infoState,
                )
            }

            is LocalRecordingPlaybackInfo -> return PlayerControlsViewState(
                rewind = buildState(isVisibleAndEnabled = !isCastActive),
                forward = buildState(
                    isVisibleAndEnabled = player.streamInfo.isForwardSeekingAllowed && !isCastActive,
                    disabledReason = getStreamInfoMessage(player.streamInfo, null),
                ),
                playPause = buildState(isVisibleAndEnabled = !isProgressDisabled),
                switchToLive = buildState(isVisible = false),
                restart = buildState(
                    isVisible = true,
                    isVisibleAndEnabled = !isProgressDisabled,
                    disabledReason = disabledReason,
                ),
                mediaTracks = mediaTracksState,
                pip = pipState,
                fullscreen = fullscreenState,
                volume = volumeState,
                progress = buildState(isVisibleAndEnabled = !isCastActive),
                controlMode = LiveControlMode(false),
                paused = isPaused,
                showOnlyTitle = isPlayerOnlyViewActive,
                loading = loading,
                remainingTime = buildState(isVisibleAndEnabled = !isCastActive),
                infoButton = infoState,
            )
        }

        // Reached only when the playable matches none of the branches, so every control takes the
        // view state's defaults.
        return PlayerControlsViewState()
    }

    private fun isRecordingInProgress(player: RecordingSource): Boolean {
        val recordingInfo = player.recordingInfo
        val startTime = recordingInfo.startInMillis
        val endTime = recordingInfo.endInMillis
        val now = timeProvider.nowMillis()
        // Both bounds are inclusive. With start 1000 and end 2000, now=2000 counts as in progress
        // and now=2001 does not.
        return startTime <= now && now <= endTime
    }

    private fun isPictureInPictureAvailable() = pictureInPictureProvider.isPipSupported()

    private fun hasSelectableTracks(appPlayer: Player2?): Boolean {
        val videoTracksCount = countTracks(appPlayer, 1)
        val audioTracketsCount = countTracks(appPlayer, 3)
        // The media-tracks button needs more than one track of type 1, or exactly one of type 1
        // plus at least one of type 3. For example, counts 1 and 0 hide it, while 1 and 2 show it.
        return videoTracksCount > 1 || videoTracksCount == 1 && audioTracketsCount > 0
    }

    /**
     * A null player or a null track list counts as zero tracks.
     */
    private fun countTracks(appPlayer: Player2?, type: Int) = appPlayer?.getTracks(type)?.size ?: 0

    private fun getStreamInfoMessage(streamInfo: StreamInfo?, adsPlayed: Boolean? = null): String {
        // Without stream info there is nothing more specific to report than the generic
        // not-supported text.
        if (streamInfo == null) {
            return stringProvider.getString(R.string.functionality_not_supported)
        }

        // After an ad has been played, a non-empty schedule list gives the skip-forbidden text and
        // an empty one gives the no-markers text; the elvis only supplies the latter. An adsPlayed
        // of null or false skips this block.
        if (adsPlayed == true) {
            val scheduleList = streamInfo.scheduleList
            return (
                    (if (scheduleList.isNotEmpty()) stringProvider.getString(R.string.gt12basic_skip_ads_forbidden) else null)

                    ) ?: stringProvider.getString(R.string.gt12basic_skip_no_markers)
        }

        // Forward seeking being disallowed gets its own message. If it is allowed, the button was
        // disabled for some other reason and the generic text is used.
        return if (!streamInfo.isForwardSeekingAllowed) {
            stringProvider.getString(R.string.selective_recall_ffwd)
        } else stringProvider.getString(R.string.functionality_not_supported)
    }

    // Hidden unless visible; otherwise enabled, or disabled with an optional reason.
    private fun buildState(
        isVisible: Boolean = true,
        isVisibleAndEnabled: Boolean = true,
        disabledReason: String? = null,
    ): ControlState {
        // isVisible is checked first, so buildState(isVisible = false, isVisibleAndEnabled = true)
        // still hides the control. buildState(isVisible = true, isVisibleAndEnabled = false,
        // reason) yields ControlLabelState(reason).
        return when {
            !isVisible -> HiddenControlState
            isVisibleAndEnabled -> VisibleControlState
            else -> ControlLabelState(disabledReason)
        }
    }

    private fun isReplayAllowed(
        currentProgramInfo: ProgramBaseInfo?,
        channel: ChannelData?,
    ): Boolean {
        // Any program that is not a ProgramInfo, such as a recording, is passed to the checker as
        // null.
        val program = currentProgramInfo as? ProgramInfo
        return programInfoHelper.isReplayable(channel, program)
    }

    /**
     * A programId of -1 counts as no program. Only these five model types make the info button
     * usable; any other ProgramBaseInfo disables it.
     */
    private fun isProgramAvailable(currentProgramInfo: ProgramBaseInfo?) =
        currentProgramInfo != null && currentProgramInfo.programId != -1L && (currentProgramInfo is ProgramInfo || currentProgramInfo is RecordingInfo || currentProgramInfo is OfflineLocalRecordingInfo || currentProgramInfo is VodMovieInfo || currentProgramInfo is VodEpisodeInfo)

    /**
     * This method is public and is also called internally by buildControlsState. It returns the
     * generic not-supported string unless replay support exists and the playable is not a
     * TimeshiftPlaybackInfo.
     */
    fun getDisabledReasonText(channel: ChannelData?, player: BasePlayable?): String {
        var resId = R.string.functionality_not_supported

        if (player !is TimeshiftPlaybackInfo && programInfoHelper.hasReplaySupport()) {
            // The branches are checked in order, so replay being globally unavailable takes
            // priority over the channel lacking recording. A null channel falls through to the
            // generic text.
            resId = when {
                !programInfoHelper.isReplayAvailable() -> {
                    R.string.recall_disabled
                }

                channel != null && !channel.recordingAvailable -> {
                    R.string.invalid_replay_text
                }

                else -> {
                    R.string.functionality_not_supported
                }
            }
        }

        return stringProvider.getString(resId)
    }
}
