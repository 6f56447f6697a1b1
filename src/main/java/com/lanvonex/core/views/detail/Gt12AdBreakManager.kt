/*
 * Drives ad handling for replay and recording playables from two inputs: a repeating timer that
 * setPlayable starts, and explicit seeks through startAdBreak or endAdBreak. Each tick expires
 * breaks that are behind the playhead, recomputes the current break and the playable state without
 * moving the playhead, and then tracks a pending upcoming break. A seek also refreshes the
 * schedules, runs the error check, reports the adjusted playhead and may request an ad. The
 * playable, adState, currentAdBreak and pendingAdBreak are shared by all these paths, and results
 * leave only through AdBreakListener.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.model.StreamAdBreaksInfo
import com.lanvonex.core.player.Playable
import com.lanvonex.core.views.AdEvent2
import com.lanvonex.core.views.PauseAd
import com.lanvonex.core.views.PauseAdState
import app.analytics.events.AdsSkipEvent
import app.analytics.events.SkipAdsDisplayEvent
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import tracking.ZTracker

/**
 * Keeps the ad state of replays and recordings in sync with the playback position.
 */
class Gt12AdBreakManager(
    private val updatePlayableGt12StateUseCase: PlayableStateUpdater,
    private val updateScheduleAndCheckIfAdFinishedUseCase: AdBreakExpiryMarker,
    private val resetScheduleUseCase: ScheduleUpdater,
    private val additionalAdsUseCase: AdResultResolver,
    private val findCurrentPlayingAdBreakUseCase: AdBreakLocator,
    private val simpleTimer: DelayedRunner,
    private val zTracker: ZTracker,
    private val gt12ErrorHandler: Gt12ErrorHandler,
    private val checkGt12FastForwardUseCase: AdBreakSelector,
    private val resetAdditionalAdsPlayedUseCase: StreamAdBreakReset,
    private val additionalAdEligibleProvider: AdBreakCalculator,
) {

    var playable: Playable? = null
        private set
    var adState: PauseAdState? = null
        private set
    /**
     * Set by every applyPlayableState call; endAdBreak, sendAdImpression and
     * triggerAdBreakIfNeeded all act on the break found at that last position.
     */
    private var currentAdBreak: StreamAdBreaksInfo? = null
    var playbackSource: PlaybackSource? = null
        private set
    /**
     * Upcoming break recorded by checkFastForward; it is cleared once it finishes, once an ad is
     * found for it, or when the timer restarts.
     */
    var pendingAdBreak: StreamAdBreaksInfo? = null
        private set
    /**
     * Breaks whose skip-ads display was already tracked; emptied on each startTimer, so a new
     * playable tracks them again.
     */
    private val playedAdBreaks = mutableMapOf<StreamAdBreaksInfo, Boolean>()
    var listener: AdBreakListener? = null
        private set

    /**
     * The selector may move the requested position. Only when updateNow is true is that adjusted
     * position sent to the listener and the error check run, so timer refreshes never move the
     * playhead.
     */
    private fun applyPlayableState(playable: Playable, position: Long, updateNow: Boolean, userFastForward: Boolean, isFullscreen: Boolean) {
        if (!playable.adsEnabled) return

        // check if we forward over an adbreak
        val fastForwardResult = checkGt12FastForwardUseCase.selectBreak(
            AdBreakSelector.SelectParams(
                position = position,
                schedule = playable.streamInfo.scheduleList,
                viewState = adState,
            ),
        )

        // Must run before sendAdImpression and the update below, since both read the break found
        // here.
        currentAdBreak = findCurrentPlayingAdBreakUseCase.findBreakAt(position, playable.streamInfo.scheduleList)

        sendAdImpression(playable.getStreamTitle())

        // isFirstPlay comes from the selector's skippable result. isPlaying needs both a break at
        // this position and a muted adState. Fast forward is allowed when no adState exists.
        val updatePlayableResult = updatePlayableGt12StateUseCase.updatePlayable(
            PlayableStateUpdater.UpdateParams(
                playable = playable,
                isFirstPlay = fastForwardResult.isSkippable,
                isPlayedFlag = adState?.isMuted ?: false,
                isPlaying = currentAdBreak != null && adState?.isMuted == true,
                adId = adState?.channelId,
                pauseAd = adState?.pauseAd ?: PauseAd(0, ""),
                isFastForwardAllowed = adState?.isSkippable ?: true,
            ),
        )
        listener?.onPlayableUpdated(updatePlayableResult.playable)

        if (updateNow) {
            handleAdError(updatePlayableResult.playable, userFastForward, isFullscreen)
            listener?.onPlayheadUpdated(fastForwardResult.position)
        }
    }

    private fun isAdEligiblePlayable(playable: Playable?): Boolean =
        playable != null && playable.adsEnabled && (playable is ReplaySource || playable is RecordingSource)

    /**
     * A null or blank channelId disables checkFastForward and triggerAdBreakIfNeeded.
     */
    private fun hasAdIdentifier(): Boolean = adState?.channelId?.isNotBlank() == true

    /**
     * Expiry runs first, so the refresh reads breaks that are already marked played; the pending
     * break is checked last.
     */
    private fun onTimerTick() {
        if (!isAdEligiblePlayable(playable)) return
        updatePauseAd()
        refreshAdState()
        checkFastForward()
    }

    /**
     * Marks ad breaks that ended before the current position as expired and, if any changed,
     * passes an updated playable to the listener.
     */
    fun updatePauseAd() {
        val playableCopy = playable ?: return
        val positionProviderCopy = playbackSource ?: return

        // Only replays and recordings are handled.
        if (!isAdEligiblePlayable(playableCopy)) return

        // nothing to update unless an ad break was newly marked as expired
        if (!updateScheduleAndCheckIfAdFinishedUseCase.markExpiredAdBreaks(
                AdBreakExpiryMarker.ExpiryParams(
                    timeMillis = positionProviderCopy.currentPosition,
                    playable = playableCopy,
                ),
            )
        ) {
            return
        }
        // Unlike applyPlayableState, here isPlaying mirrors adState.isFullscreen, and fast forward
        // is disallowed when no adState exists.
        val v = updatePlayableGt12StateUseCase.updatePlayable(
            PlayableStateUpdater.UpdateParams(
                playable = playableCopy,
                isFirstPlay = true,
                isPlayedFlag = adState?.isMuted ?: false,
                isPlaying = adState?.isFullscreen ?: false,
                adId = adState?.channelId,
                pauseAd = adState?.pauseAd ?: PauseAd(0, ""),
                isFastForwardAllowed = adState?.isSkippable ?: false,
            ),
        )
        listener?.onPlayableUpdated(v.playable)
    }

    /**
     * Only the listener and the position source are dropped. The playable, adState and running
     * timer stay, so each tick stops at the missing-source guards until setPlaybackSource is
     * called again.
     */
    fun reset() {
        listener = null
        playbackSource = null
    }

    fun updateNextAdBreak(playable: Playable, position: Long) {
        val currentAdBreak = additionalAdEligibleProvider.findCurrentAdBreak(playable.streamInfo.scheduleList, position)
        // A null result keeps any pending break stored earlier.
        currentAdBreak?.let { pendingAdBreak = it }
    }

    fun clearFinishedAdBreak(position: Long) {
        if (additionalAdEligibleProvider.isAdBreakFinished(pendingAdBreak, position)) {
            clearPendingAdBreak()
        }
    }

    fun endAdBreak() {
        val playableCopy = playable
        if (playableCopy == null || !playableCopy.adsEnabled) return
        currentAdBreak?.let { adBreak ->
            val end = adBreak.promoEnd?.takeIf { it > 0L } ?: (adBreak.adBreakEnd)
            end?.let { startAdBreak(it.toLong(), false, false) }
            // The skip event is tracked even when neither end value exists and no seek happens.
            zTracker.track(AdsSkipEvent(playable?.getStreamTitle()))
        }
    }

    fun resetAdditionalAds() {
        playable?.let {
            resetAdditionalAdsPlayedUseCase.resetAdBreaks(it)
        }
    }

    fun clearPendingAdBreak() {
        pendingAdBreak = null
    }

    fun setPlaybackSource(source: PlaybackSource?) {
        this.playbackSource = source
    }

    fun setPlayable(newPlayable: Playable?) {
        // Passing the same playable again is ignored, so the timer is not restarted.
        if (newPlayable != playable) {
            if (newPlayable != null && newPlayable.adsEnabled) {
                playable = newPlayable
                // adState is replaced only for replays and recordings; any other ads-enabled
                // playable keeps the previous adState.
                if (newPlayable is ReplaySource) {
                    adState = newPlayable.viewState
                }
                if (newPlayable is RecordingSource) {
                    adState = newPlayable.viewState
                }
                startTimer()
            } else {
                playable = null
                adState = null
                stopTimer()
            }
        }
    }

    fun setListener(listener: AdBreakListener?) {
        this.listener = listener
    }

    fun handleAdError(playable: Playable, wasFastForward: Boolean, isFullscreen: Boolean) {
        val result = gt12ErrorHandler.check(
            Gt12ErrorHandler.SeekRequest(
                playable = playable,
                wasFastForward = wasFastForward,
                isFullscreen = isFullscreen,
            ),
        )
        // Only failures reach the listener; any other result is dropped.
        when (result) {
            is Gt12ErrorHandler.Result.Failure -> listener?.onAdEvent(result.error)
            else -> Unit
        }
    }

    fun startTimer() {
        // Per-playable tracking is reset and the runner cancelled before it is re-armed, so an
        // earlier schedule does not keep running beside the new one.
        playedAdBreaks.clear()
        pendingAdBreak = null
        simpleTimer.cancel()
        resetAdditionalAds()
        simpleTimer.scheduleWithInterval(0, 1000) {
            onTimerTick()
        }
    }

    fun stopTimer() {
        simpleTimer.cancel()
    }

    fun checkFastForward() {
        val playableCopy = playable ?: return
        val positionProviderCopy = playbackSource ?: return

        // Stores a pending break when none is held, otherwise drops it once the position shows it
        // has finished. Playables that fail the source's own check are left alone.
        if (isAdEligiblePlayable(playableCopy) && hasAdIdentifier() && positionProviderCopy.isPlayableEligible(playableCopy)) {
            if (pendingAdBreak == null) {
                updateNextAdBreak(playableCopy, positionProviderCopy.currentPosition)
            } else if (pendingAdBreak != null) {
                clearFinishedAdBreak(positionProviderCopy.currentPosition)
            }
        }
    }

    fun refreshAdState() {
        val currentPlayable = playable ?: return
        playbackSource?.let {
            // updateNow is false here, so ticks never run the error check or report a playhead.
            applyPlayableState(currentPlayable, it.currentPosition, false, false, false)
        }
    }

    // tracks the skip-ads display once per ad break
    fun sendAdImpression(streamTitle: String?) {
        currentAdBreak?.let { adBreak ->
            if (adState?.isMuted == true) {
                // Each break is tracked once while adState is muted; a missing map entry counts as
                // not yet tracked.
                val playedFlag = playedAdBreaks[adBreak]
                val wasPlayed = playedFlag != null && playedFlag
                if (!wasPlayed) {
                    zTracker.track(SkipAdsDisplayEvent(streamTitle))
                    playedAdBreaks[adBreak] = true
                }
            }
        }
    }

    fun triggerAdBreakIfNeeded(isFastForward: Boolean, position: Long) {
        // Skipped during fast forward. A FoundAd result reports the ad and its position, then
        // clears the pending break.
        if (!isFastForward && hasAdIdentifier()) {
            val result = additionalAdsUseCase.resolve(
                AdResultResolver.ResolveParams(
                    position = position,
                    adBreak = currentAdBreak,
                    nextBreak = pendingAdBreak,
                    adId = adState?.channelId,
                    index = adState?.offset,
                    playable = playable,
                ),
            )

            when (result) {
                is AdResultResolver.ResolveResult.FoundAd -> {
                    listener?.onAdImpression(result.adResult, result.position)
                    clearPendingAdBreak()
                }

                else -> Unit
            }
        }
    }

    fun startAdBreak(position: Long, isFastForward: Boolean, isFullscreen: Boolean) {
        val currentPlayable = playable ?: return
        // Without ads the seek goes straight to the listener, and the schedule update is skipped.
        if (!currentPlayable.adsEnabled) {
            listener?.onPlayheadUpdated(position)
            return
        }
        adState?.pauseAd?.let { pauseAd ->
            if (pauseAd.pauseAdUrl.isNotEmpty()) {
                listener?.onPauseAdChanged(pauseAd)
            }
        }

        // Schedules are refreshed for the new position before the state is recomputed from them.
        // The ad request comes last, so it sees the break that applyPlayableState found.
        resetScheduleUseCase.updateSchedules(
            ScheduleUpdater.UpdateParams(
                position,
                currentPlayable,
                adState,
            ),
        )

        applyPlayableState(currentPlayable, position, true, isFastForward, isFullscreen)
        triggerAdBreakIfNeeded(isFastForward, position)
    }

    /********************************************************
     * Interfaces
     */
    interface PlaybackSource {
        val currentPosition: Long
        fun isPlayableEligible(playable: Playable): Boolean
    }

    interface AdBreakListener {
        fun onPlayableUpdated(playable: Playable)
        fun onAdEvent(event: AdEvent2)
        fun onPauseAdChanged(pauseAd: PauseAd)
        fun onAdImpression(adResult: String, position: Long)
        fun onPlayheadUpdated(position: Long)
    }
}
