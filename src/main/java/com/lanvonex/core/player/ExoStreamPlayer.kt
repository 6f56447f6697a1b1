/*
 * Plays live, timeshift, recording and other playable streams through a single ExoPlayer instance,
 * optionally wrapping the content in an IMA ad media source. setStream (reached from load and the
 * reload paths) stops and releases any previous player, builds the content source and an optional
 * ads source, creates a fresh player with its own track selector and buffer load control, attaches
 * measurement helpers, and then prepares the source. The player's callbacks feed shared state back
 * into the class: the track store, the renderer index map, the adPlaying flag and the pending
 * language and track index. Those callbacks also fan out to the state and streaming listener sets.
 * Settings and network changes recompute the preferred bitrate and reload a stream that is
 * playing, while stop and releasePlayer tear everything down in a fixed order.
 */
package com.lanvonex.core.player

import app.player.ads.AdBreakHelper
import adview.Gt12AdViewRenderer
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.os.Handler
import android.util.SparseIntArray
import android.view.View
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.lanvonex.core.component.ads.ReportAdRepository
import com.lanvonex.core.model.AdInfo
import com.lanvonex.core.model.Bitrate
import com.lanvonex.core.model.MediaTrack
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.player.buffer.BufferLoadControls
import com.lanvonex.core.player.buffer.BufferType
import com.lanvonex.core.player.buffer.SmartBufferManager
import com.lanvonex.core.prefs.SettingsPreferences
import com.lanvonex.core.tracking.Tracking
import app.base.AppPreferences
import app.base.DefaultTenantConfig
import app.base.StreamSettingsCache
import events.ProgramAdEvent
import logging.Logger
import app.data.NetworkState
import app.data.UriFactory
import ping.PingTimeCalculator
import app.player.playback.LivePlaybackInfo
import app.player.playback.LocalRecordingPlaybackInfo
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftPlaybackInfo
import player.api.PlaybackErrorListener
import playback2.PlayerStateListener
import playback.PlayerInfo
import player.api.Player2
import player.api.PlayerViewProvider
import playback.StreamPlayer
import player.api.StreamingListener
import app.playback.progress.PlaybackProgressUpdater
import app.core.subscribeWithLogging
import app.rx2.SchedulerProvider
import playback.telemetry.TelemetryReporter
import app.tracking.TrackingDispatcher
import media.tracks.MediaTrackStore
import tracking.ZTracker
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Registers itself as the event listener of every player it creates, so the player's state, track,
 * timeline and error callbacks arrive in the override methods below.
 */
class ExoStreamPlayer(
        private val context: Context,
        private val streamSettingsCache: StreamSettingsCache,
        private val trackingHelper: TrackingDispatcher,
        private val streamStartupTimeReporter: StreamStartupTimeReporter,
        private val settingsPrefs: SettingsPreferences,
        private val appPrefs: AppPreferences,
        private val connectivityProvider: NetworkState,
        private val exoPlayerFactory: SimpleExoPlayerFactory,
        private val mediaSourceFactory: PlayerMediaSourceFactory,
        private val imaAdsLoaderFactory: ImaAdsLoaderFactory,
        private val pingTimeCalculator: PingTimeCalculator,
        private val uriProvider: UriFactory,
        private val variant: DefaultTenantConfig,
        private val adsCompletionUseCase: ReportAdRepository,
        private val latencyMeasurerFactory: LatencyMeasurerFactory,
        private val bandwidthEstimateListener: BandwidthEstimateListener,
        private val telemetryReporter: TelemetryReporter,
        private val smartBufferManager: SmartBufferManager,
        private val updateProgressUseCase: PlaybackProgressUpdater,
        private val trackSelectorFactory: TrackSelectorFactory,
        private val adTrackingReporter: AdEventTracker,
        private val adTimeRetriever: AdBreakHelper,
    private val mediaTrackRepository: MediaTrackStore,
    private val zTracker: ZTracker
) : Player.EventListener, LocalPlayer, StreamPlayer, Player2 {
    /**
     * Null before the first setStream and after each stop or error release, so every use goes
     * through a null-safe access.
     */
    private var player: SimpleExoPlayer? = null
    private var videoRenderer: PlayerViewProvider? = null
    /**
     * Language set by setStream and consumed by selectPendingAudioTrack once tracks are known;
     * reloads pass it back into setStream so a pending choice survives the rebuild.
     */
    private var pendingAudioLanguage: String? = null
    private var mediaSourceListener: MediaSourceEventListener? = null
    private var analyticsListener: AnalyticsListener? = null
    private var currentMediaSource: MediaSource? = null
    /**
     * Makes notifyStreamingAttached fire from onTracksChanged only once per player; releasePlayer
     * resets it so the next player notifies again.
     */
    private var tracksNotified: Boolean = false
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * The stream being played; stop clears it, and most ads, progress and offset logic returns
     * early or does nothing while it is null.
     */
    private var currentStream: BasePlayable? = null
    private var pendingSubtitleLanguage: String? = null
    /**
     * Set true on the ad LOADED event and cleared on skip, content resume, failure recovery or
     * release; while true, stop saves no progress and state READY reports no content start.
     */
    private var adPlaying: Boolean = false
    /**
     * Content-only source without ads, kept so loadAdditionalAds can wrap it in a new ad source
     * later.
     */
    private var streamSource: MediaSource? = null
    private var adViewRenderer: Gt12AdViewRenderer? = null
    private var playerListener: Releasable? = null
    /**
     * Recreated for every ads source that is built; releasePlayer and releaseAdsLoaderIfAd null
     * the field before calling release on the old instance.
     */
    private var imaAdsLoader: ImaAdsLoader? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, and
     * media source events are posted there.
     */
    private val handler = Handler()
    /**
     * Copy-on-write set, so a listener may add or remove itself while the set is being iterated
     * during a notification.
     */
    private val playerStateListeners = CopyOnWriteArraySet<PlayerStateListener>()
    /**
     * Maps a track type (1 audio, 2 video, 3 text) to the renderer index that carries it;
     * onTracksChanged fills it and selectTrack reads it.
     */
    private val rendererIndexByTrackType = SparseIntArray()
    private val streamingListeners = HashSet<StreamingListener>()

    /**
     * Starts at HIGH, so if the settings also resolve to HIGH, the first updatePreferredBitrate
     * call changes nothing and triggers no reload.
     */
    private var preferredBitrate = Bitrate.HIGH
    /**
     * Stays at -1 until updateLiveOffset first gets a known position and a stream.
     */
    private var liveOffset: Long = -1
    /**
     * Audio track index requested through setPendingAudioTrackIndex; -1 means none is pending.
     */
    private var pendingTrackIndex = -1

    /**
     * Ad errors are only forwarded to the tracker; recovery from a failed ad happens in
     * recoverFromAdFailure instead.
     */
    private val adErrorListener = AdErrorEvent.AdErrorListener { adErrorEvent ->
        adTrackingReporter.onAdError(adErrorEvent)
    }

    /**
     * Each ad event reaches both reporters before the type switch, so the event types that are not
     * handled below are still tracked.
     */
    private val adEventListener = AdEvent.AdEventListener { adEvent ->
        adTrackingReporter.onAdEvent(adEvent)
        telemetryReporter.onAdEvent(adEvent)
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                Logger.logDebug(TAG, "AdEvent.AdEventListener -> LOADED")
                // The flag is set at load, before playback starts, so the READY state that follows
                // skips the content-ready and content-start reports.
                setAdPlaying(true)
            }
            AdEvent.AdEventType.STARTED -> {
                Logger.logDebug(TAG, "AdEvent.AdEventListener -> STARTED")
                if (adEvent.ad.isSkippable) {
                    imaAdsLoader?.focusSkipButton()
                }
                notifyStreamingResumed()
                notifyStreamingPaused()
                streamStartupTimeReporter.onAdsStarted()

                // The ad view renderer runs only for streams whose adsEnabled flag is set.
                if (currentStream?.adsEnabled == true) {
                    adViewRenderer?.start()
                }
            }
            AdEvent.AdEventType.SKIPPED -> {
                Logger.logDebug(TAG, "AdEvent.AdEventListener -> SKIPPED")
                // A skip counts as a completion for reporting purposes, which onAdsCompleted sends
                // only for live streams.
                onAdsCompleted()
                setAdPlaying(false)
                stopAdViewRenderer()
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                Logger.logDebug(TAG, "AdEvent.AdEventListener -> CONTENT_RESUME_REQUESTED")
                setAdPlaying(false)
                notifyStreamingStart()
                stopAdViewRenderer()
            }
            // Reaching the third quartile is reported as a completion, without clearing adPlaying.
            AdEvent.AdEventType.THIRD_QUARTILE -> onAdsCompleted()
            else -> {
            }
        }
    }

    /**
     * While playing, the index comes from the track currently enabled in the store; otherwise it
     * is the last index the store remembered at release.
     */
    override val selectedAudioTrackIndex: Int
        get() = if (isPlaying()) getSelectedTrackIndexFor(1) else mediaTrackRepository.getLastKnownIndex(1)

    override val bufferedPosition: Long
        get() {
            val player = player
            return player?.bufferedPosition ?: 0
        }

    /**
     * Returns -1 when there is no player or the duration is unknown, which makes updateLiveOffset
     * keep its previous value.
     */
    override val position: Long
        get() {
            val player = player
            return if (player == null || duration == -9223372036854775807L) {
                -1L
            } else player.currentPosition
        }

    // -9223372036854775807 marks an unknown duration
    override val duration: Long
        get() {
            val player = player
            return player?.duration ?: -9223372036854775807L
        }

    /**
     * Read straight from the track store, whatever the playback state; selectedAudioLanguage below
     * falls back to the last known value when not playing.
     */
    val audioLanguage: String?
        get() = mediaTrackRepository.selectedLanguage

    override val selectedAudioLanguage: String?
        get() = if (isPlaying()) {
            audioLanguage
        } else {
            mediaTrackRepository.getLastKnownLanguage()
        }

    override val type: PlayerInfo.PlayerType
        get() = PlayerInfo.PlayerType.LOCAL

    /**
     * Reading this property updates liveOffset as a side effect, and returns the player position
     * minus the stream's pre-roll offset.
     */
    override val currentPosition: Long
        get() {
            updateLiveOffset()
            return liveOffset
        }

    /**
     * Both subscriptions live as long as this object and are never removed; each preference or
     * network change reruns the bitrate choice.
     */
    init {
        settingsPrefs.addListener { updatePreferredBitrate() }
        // Connectivity errors are ignored
        connectivityProvider.networkInfoObservable.subscribe({ updatePreferredBitrate() }, { })
    }

    /**
     * Playback state 2 is buffering, as listed in onPlayerStateChanged.
     */
    override val isBuffering: Boolean get() = player?.playbackState == 2

    /**
     * Only a live stream with timeshift enabled counts as DVR; setStream builds no ads source for
     * it.
     */
    fun BasePlayable.isDvrEnabled(): Boolean {
        return this is LivePlaybackInfo && this.isTimeshiftEnabled
    }

    override fun hasDuration(): Boolean = duration != -9223372036854775807L

    override fun addListener(playerStateListener: PlayerStateListener) {
        playerStateListeners.add(playerStateListener)
    }

    override fun removeListener(playerStateListener: PlayerStateListener) {
        playerStateListeners.remove(playerStateListener)
    }

    /**
     * Releases the registered Releasable; onPlayerError uses this for the output-protection and
     * unsupported-operation crypto errors.
     */
    private fun notifyPlayerListener() {
        currentPlayerListener()?.release()
    }

    override fun addStreamingListener(streamingListener: StreamingListener?) {
        if (streamingListener != null) {
            streamingListeners.add(streamingListener)
        }
    }

    override fun removeStreamingListener(streamingListener: StreamingListener?) {
        streamingListeners.remove(streamingListener)
    }

    private fun notifyStreamingPaused() {
        streamingListeners.forEach(StreamingListener::onStreamPaused)
    }

    private fun notifyStreamingResumed() {
        streamingListeners.forEach(StreamingListener::onStreamResumed)
    }

    /**
     * Stores Long.MAX_VALUE as the progress position rather than the real position, before the
     * listeners are told that the content has completed.
     */
    private fun notifyContentComplete() {
        updateProgress(Long.MAX_VALUE)
        streamingListeners.forEach(StreamingListener::onContentComplete)
    }

    private fun notifyStreamingStart() {
        streamStartupTimeReporter.onContentStarted()
        streamingListeners.forEach(StreamingListener::onStreamError)
    }

    private fun notifyPlayerReady() {
        streamingListeners.forEach(StreamingListener::onPlayerReady)
    }

    private fun notifyStreamingAttached() {
        streamingListeners.forEach { it.onPlayerTypeChanged(this) }
    }

    /**
     * Runs after every track change, so pending audio and subtitle choices apply only once the new
     * tracks are in the store, and listeners hear "ready" afterwards.
     */
    private fun resetTrackSelections() {
        selectPendingAudioTrack()
        selectPendingSubtitleTrack()
        notifyPlayerReady()
    }

    /**
     * Non-replay streams always return true; replay streams with ads enabled return their
     * first-play flag; replay streams without ads also return true.
     */
    fun isPrerollPending(): Boolean {
        val stream = currentStream as? ReplaySource ?: return true
        // The preroll flag only counts for streams with ads enabled
        return stream.viewState.isFirstPlay.takeIf { stream.adsEnabled } ?: true
    }

    /**
     * Order matters: the source gets its listener before it is set on the player, prepare comes
     * before the seek, and the ads loader is re-bound to the player.
     */
    private fun prepareSource(source: MediaSource?, position: Long?) {
        val player = player
        if (source != null && player != null) {
            currentMediaSource = source
            val listener = object : NoOpMediaSourceEventListener() {
                override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?,
                               mediaLoadData: MediaLoadData) {
                    // Hides the video surface when the player reports no supported track in the
                    // new format, for example on audio-only content.
                    videoRenderer?.surfaceView?.visibility = if (player.hasSupportedTrack()) View.VISIBLE else View.GONE
                }
            }
            source.addEventListener(handler, listener)
            mediaSourceListener = listener
            player.setMediaSource(source)
            player.prepare()
            imaAdsLoader?.setPlayer(player)
            // A null position skips the seek, so the player starts at the default position of the
            // media.
            position?.let { setPosition(it) }
            notifyStreamingAttached()
            playerStateListeners.forEach { it.onStop2() }
        } else {
            Logger.logError(TAG, "Player was not initialized")
        }
    }

    /**
     * Captures the live offset while the player still exists, and has the store remember the
     * selected index before clearTrackState wipes it.
     */
    private fun releasePlayer() {
        updateLiveOffset()
        mediaTrackRepository.rememberSelectedIndex()
        telemetryReporter.stopStatusTimer()
        smartBufferManager.release()
        player?.let {
            // The player is released before its analytics listeners are removed; both of them were
            // added in initializePlayer.
            it.release()
            analyticsListener?.let { listener ->
                it.removeAnalyticsListener(listener) }
            it.removeAnalyticsListener(bandwidthEstimateListener)
            player = null
        }
        analyticsListener = null

        currentMediaSource?.let {
            mediaSourceListener?.let { listener -> it.removeEventListener(listener) }
            currentMediaSource = null
        }
        mediaSourceListener = null
        setAdPlaying(false)
        clearAdViews()
        tracksNotified = false
        trackSelector = null
        clearTrackState()

        // The field is nulled before release, so no later callback reaches a released loader
        // through it.
        imaAdsLoader?.let {
            imaAdsLoader = null
            it.release()
        }
    }

    /**
     * Rebuilds the current stream with autoPlay on, at the raw player position, whenever a
     * playback start is requested or the player is not currently playing.
     */
    private fun reloadStream(playWhenReady: Boolean) {
        if (playWhenReady || !isPlaying()) {
            setStream(currentStream, true, true, position, pendingAudioLanguage)
        }
    }

    /**
     * Passes playWhenReady false, so setStream may build an ads source again, unlike reloadStream.
     */
    private fun reloadStreamIfPlaying() {
        if (isPlaying()) {
            setStream(currentStream, false, true, position, pendingAudioLanguage)
        }
    }

    private fun clearAdViews() {
        videoRenderer?.adViewGroup?.removeAllViews()
    }

    /**
     * Only live streams report ad completion; for other stream types the call does nothing.
     */
    private fun onAdsCompleted() {
        if (currentStream is LivePlaybackInfo) {
            adsCompletionUseCase.reportAdCompletion().subscribeWithLogging()
        }
    }

    /**
     * Called on every onEvents; if the player has left the ad but the flag is still set, this does
     * what CONTENT_RESUME_REQUESTED would and also releases the ads loader.
     */
    private fun recoverFromAdFailure(isPlayingAd: Boolean) {
        if (!isPlayingAd && adPlaying) {
            Logger.logDebug(TAG, "onEvents -> RECOVER FROM FAILED TO CALL CONTENT_RESUME_REQUESTED")
            setAdPlaying(false)
            notifyStreamingStart()
            stopAdViewRenderer()
            releaseAdsLoaderIfAd()
        }
    }

    /**
     * A track matches either by its position equal to pendingTrackIndex or by its ISO language;
     * the loop keeps going, so a later language match overrides an earlier one.
     */
    private fun selectPendingAudioTrack() {
        if (pendingAudioLanguage.isNullOrEmpty() && pendingTrackIndex < 0) {
            // No pending audio language and no pending track index
            return
        }
        val tracks = getTracks(1)
        for (index in tracks.indices) {
            val track = tracks[index]
            if (pendingTrackIndex == index) {
                setSelectedTrack(1, index)
                pendingTrackIndex = -1
                continue
            }
            // Example: tracks [en, de, en] with language "en" and no index pending select 0, then
            // 2, so track 2 ends up selected.
            if (track.languageIso == pendingAudioLanguage) {
                setSelectedTrack(1, index)
                pendingTrackIndex = -1
            }
        }
        // The language is cleared even when nothing matched, while pendingTrackIndex stays set if
        // it was outside the track list.
        pendingAudioLanguage = null
    }

    /**
     * Text tracks are type 3; the language is cleared at the first match, and if nothing matches
     * it stays pending for the next onTracksChanged.
     */
    private fun selectPendingSubtitleTrack() {
        if (pendingSubtitleLanguage == null) {
            // No pending subtitle language
            return
        }
        val tracks = getTracks(3)
        for (index in tracks.indices) {
            val mediaTrack = tracks[index]
            if (pendingSubtitleLanguage == mediaTrack.languageIso) {
                setSelectedTrack(3, index)
                pendingSubtitleLanguage = null
            }
        }
    }

    /**
     * Example: position 65000 with preRollMillis 5000 gives liveOffset 60000; with no stream or an
     * unknown position, the old value is kept.
     */
    private fun updateLiveOffset() {
        val currentPosition = position
        val preRollMillis = currentStream?.preRollMillis ?: return
        if (currentPosition != -1L) {
            liveOffset = currentPosition - preRollMillis
        }
    }

    /**
     * Does nothing without a current stream; the update runs on the work scheduler, and the result
     * is observed on the main thread.
     */
    private fun updateProgress(newPosition: Long) {
        currentStream?.let { stream ->
            updateProgressUseCase.updatePosition(stream, newPosition)
                    .subscribeOn(SchedulerProvider.workScheduler)
                    .observeOn(SchedulerProvider.mainThreadScheduler)
                    .subscribeWithLogging()
        }
    }

    override fun setPosition(position: Long) {
        player?.seekTo(position)
    }

    override fun reload(playWhenReady: Boolean) {
        reloadStream(playWhenReady)
    }

    /**
     * Chooses the buffer profile: live is LIVE, timeshift and local recordings are LOCAL, and
     * every other playable type is OTHER.
     */
    private fun toBufferType(stream: BasePlayable): BufferType {
        return when (stream) {
            is LivePlaybackInfo -> BufferType.LIVE
            is TimeshiftPlaybackInfo,
            is LocalRecordingPlaybackInfo -> BufferType.LOCAL
            else -> BufferType.OTHER
        }
    }

    override fun load(stream: BasePlayable?, playWhenReady: Boolean, autoPlay: Boolean, position: Long, audioLanguage: String?) {
        setStream(stream, playWhenReady, autoPlay, position, audioLanguage)
    }

    /**
     * Builds a new ads loader every call and hands it to a DefaultMediaSourceFactory through the
     * provider, which returns the current field value.
     */
    private fun buildAdsMediaSource(mediaSource: MediaSource?): MediaSource? {
        imaAdsLoader = imaAdsLoaderFactory.createAdsLoader(adEventListener, adErrorListener, currentStream?.adsEnabled == true)

        imaAdsLoader?.setPlayer(player)
        val adsLoaderProvider = DefaultMediaSourceFactory.AdsLoaderProvider { imaAdsLoader }
        val dataSourceFactoryAdsMediaSourceFactory = DefaultMediaSourceFactory(context)
        dataSourceFactoryAdsMediaSourceFactory.setAdsLoaderProvider(adsLoaderProvider)

        val streamInfo = currentStream?.streamInfo
        val adInfo = findPrerollAdInfo(streamInfo)

        var adTagUrl: String? = null
        // The ad tag URL is filled in only while a preroll is pending; otherwise a null Uri goes
        // to the ads source factory.
        if (isPrerollPending()) {
            val streamId = adInfo?.videoAdType
            adTagUrl = adInfo?.vastUrl

            adTrackingReporter.setStreamId(streamId)
            adTrackingReporter.trackAdRequest("preroll")
        }
        Logger.logDebug(TAG, "Build ads media source: $adTagUrl")
        return mediaSourceFactory.createAdsMediaSource(if (adTagUrl != null) Uri.parse(adTagUrl) else null,
                dataSourceFactoryAdsMediaSourceFactory, mediaSource, videoRenderer, imaAdsLoader)
    }

    override fun setVolume(volume: Float) {
        player?.setVolume(volume)
    }

    /**
     * Progress is saved before player.stop, so currentPosition still reads from a live player;
     * during an ad nothing is saved.
     */
    override fun stop() {
        val player = player
        if (player != null) {
            if (!adPlaying) {
                updateProgress(currentPosition)
                streamSettingsCache.lastStreamPosition = currentPosition
            }
            player.stop()
            releasePlayer()
            playerStateListeners.forEach { it.onResume2() }
        }
        // The stream is cleared even when there was no player.
        currentStream = null
    }

    private fun stopAdViewRenderer() {
        adViewRenderer?.stop()
    }

    /**
     * Needs both a stream type and a video renderer; without either, the player stays null and
     * prepareSource later logs the failure.
     */
    private fun initializePlayer(streamType: StreamType?, loadControl: LoadControl, playWhenReady: Boolean) {
        val videoRenderer = videoRenderer
        if (streamType != null && videoRenderer != null) {
            val trackSelector = trackSelectorFactory.createTrackSelector()
            this.trackSelector = trackSelector

            val player = exoPlayerFactory.createPlayer(trackSelector, loadControl)
            this.player = player

            // A surface view is preferred; the raw surface is used only when the renderer has no
            // view.
            if (videoRenderer.surfaceView != null) {
                player.setVideoSurfaceView(videoRenderer.surfaceView)
            } else {
                player.setVideoSurface(videoRenderer.surface)
            }

            player.addListener(this)

            analyticsListener = FormatDebugAnalyticsListener(trackSelector, streamType, videoRenderer.videoFormatDebugOutput)
                    .also { player.addAnalyticsListener(it) }

            player.addAnalyticsListener(bandwidthEstimateListener)

            videoRenderer.textOutput?.let { player.addTextOutput(it) }

            player.setPlayWhenReady(playWhenReady)
        } else {
            Logger.logError(TAG, "Invalid initialization of ExoPlayer")
        }
    }

    /**
     * A track counts as enabled only if the active selection refers to the same TrackGroup
     * instance (reference equality) and contains this index.
     */
    private fun createMediaTrack(trackGroup: TrackGroup, trackIndex: Int, mappedTrackSelection: TrackSelection?): MediaTrack {
        val format = trackGroup.getFormat(trackIndex)
        val enabled = mappedTrackSelection != null
                && mappedTrackSelection.trackGroup === trackGroup
                && mappedTrackSelection.indexOf(trackIndex) != -1

        return MediaTrack(format).apply {
            this.isEnabled = enabled
        }
    }

    /**
     * Releases the ads loader only for streams with ads enabled; for other streams the loader is
     * kept.
     */
    private fun releaseAdsLoaderIfAd() {
        if (currentStream?.adsEnabled == true) {
            imaAdsLoader?.let {
                imaAdsLoader = null
                it.release()
            }
        }
    }

    private fun clearTrackState() {
        rendererIndexByTrackType.clear()
        mediaTrackRepository.clear()
    }

    /**
     * An unmetered network uses the wifi bitrate and anything else uses the mobile one; the
     * non-null assertion throws if the chosen setting is missing.
     */
    private fun selectBitrate(): Bitrate {
        val settingsInfo = settingsPrefs.settings
        return if (connectivityProvider.isUnmeteredNetwork) {
            settingsInfo.wifiBitrate!!
        } else {
            settingsInfo.mobileBitrate!!
        }
    }

    /**
     * Returns whether any state listener also implements PlaybackErrorListener; onPlayerError
     * treats that as the HTTP error being consumed.
     */
    private fun notifyHttpErrorListeners(e: HttpDataSource.HttpDataSourceException): Boolean {
        val errorListeners = playerStateListeners
                .filterIsInstance<PlaybackErrorListener>()

        return if (errorListeners.isNotEmpty()) {
            errorListeners.forEach { it.onHttpError(e) }
            true
        } else {
            false
        }
    }

    /**
     * An index outside the list becomes a null track, which selectTrack treats as disabling the
     * renderer: asking for index 5 of 3 tracks turns that type off.
     */
    override fun setSelectedTrack(trackType: Int, trackIndex: Int): Boolean {
        Logger.logDebug(TAG, "setSelectedTrack: $trackType, $trackIndex")

        val trackList = mediaTrackRepository.getTrackList(trackType) ?: return false
        val mediaTrack = if (trackIndex in trackList.indices) {
            (trackList)[trackIndex]
        } else {
            null
        }
        return selectTrack(trackType, mediaTrack)
    }

    /**
     * Needs a track selector, mapped track info, a store list for the type and a known renderer
     * index; otherwise it returns false and changes nothing.
     */
    fun selectTrack(trackType: Int, mediaTrack: MediaTrack?): Boolean {
        val trackSelector = trackSelector ?: return false
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            ?: return false
        mediaTrackRepository.getTrackList(trackType) ?: return false
        val rendererIndex = rendererIndexByTrackType[trackType, -1]
        if (rendererIndex != -1 && rendererIndex < mappedTrackInfo.rendererCount) {
            val trackSelectionBuilder = trackSelector.buildUponParameters()
            if (mediaTrack == null) {
                trackSelectionBuilder.setRendererDisabled(rendererIndex, true)
                trackSelector.setParameters(trackSelectionBuilder)
                // The null track is stored so the store reflects that this type is now disabled.
                mediaTrackRepository.putTrack(trackType, mediaTrack)
                return true
            }

            val rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            var selectedGroupIndex = -1
            var selectedElementIndex = -1
            // Finds the track by Format id across all groups of the renderer; the first match ends
            // both loops.
            loop@ for (group in 0 until rendererTrackGroups.length) {
                val trackGroup = rendererTrackGroups.get(group)
                for (track in 0 until trackGroup.length) {
                    if (mediaTrack.id == trackGroup.getFormat(track).id) {
                        selectedGroupIndex = group
                        selectedElementIndex = track
                        break@loop
                    }
                }
            }
            if (selectedElementIndex == -1 || selectedGroupIndex == -1) {
                return false
            }

            val override = DefaultTrackSelector.SelectionOverride(selectedGroupIndex, selectedElementIndex)
            // The override replaces any earlier override for this renderer, using the group and
            // element indices found above.
            trackSelectionBuilder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override)
            // Ensure that the new renderer gets enabled by a minimal call to
            // setRendererDisabled.
            trackSelectionBuilder.setRendererDisabled(rendererIndex, false)
            trackSelector.setParameters(trackSelectionBuilder)
            mediaTrackRepository.putTrack(trackType, mediaTrack)
            return true
        }
        return false
    }

    /**
     * Rebuilds the track store and renderer map from scratch on each change; with no mapped info,
     * the store stays empty and the pending selections find nothing.
     */
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        clearTrackState()

        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
        if (mappedTrackInfo == null) {
            resetTrackSelections()
            return
        }
        for (i in 0 until mappedTrackInfo.rendererCount) {
            val rendererTrackGroup = mappedTrackInfo.getTrackGroups(i)
            val mappedTrackSelection = trackSelections.get(i)
            for (j in 0 until rendererTrackGroup.length) {
                val trackGroup = rendererTrackGroup.get(j)
                if (trackGroup.length <= 0) {
                    continue
                }
                val mimeType = trackGroup.getFormat(0).sampleMimeType
                // Track types: 1 audio, 2 video, 3 text
                val trackType = when {
                    MimeTypes.isVideo(mimeType) -> 2
                    MimeTypes.isAudio(mimeType) -> 1
                    "application/ttml+xml" == mimeType -> 3
                    else -> continue
                }
                val adaptiveSupport = mappedTrackInfo.getAdaptiveSupport(i, j,  /* includeCapabilitiesExceedingRendererCapabilities= */false)
                val trackCandidates = mediaTrackRepository.getTrackList(trackType)
                // 16 and 8: seamless and non-seamless adaptive support
                if (trackGroup.length >= 2 && (16 == adaptiveSupport || 8 == adaptiveSupport)) {
                    trackCandidates?.add(createMediaTrack(trackGroup, 0, mappedTrackSelection))
                    rendererIndexByTrackType.put(trackType, i)
                    continue
                }
                // Non-adaptive groups list each format the renderer fully handles as its own
                // entry.
                for (k in 0 until trackGroup.length) {
                    // 4: format handled by the renderer
                    if (4 == mappedTrackInfo.getTrackSupport(i, j, k)) {
                        trackCandidates?.add(createMediaTrack(trackGroup, k, mappedTrackSelection))
                        // When several renderers carry the same type, the last one found is kept
                        // in the map.
                        rendererIndexByTrackType.put(trackType, i)
                    }
                }
            }
        }
        if (!tracksNotified) {
            notifyStreamingAttached()
            tracksNotified = true
        }

        resetTrackSelections()
    }

    /**
     * Progress is saved only after seeks, not after period transitions or other discontinuities.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        // 1: discontinuity caused by a seek
        if (reason == 1) {
            updateProgress(currentPosition)
        }
    }

    override fun getTracks(trackType: Int): List<MediaTrack> {
        return mediaTrackRepository.getTracks(trackType)
    }

    /**
     * errorConsumed starts true, so behind-live-window and crypto errors keep the player; other
     * causes are consumed only when an HTTP error has a listener.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onPlayerError(exoPlaybackException: ExoPlaybackException) {
        Logger.logExceptionWithMessage(TAG, "onPlayError", exoPlaybackException)
        val cause = exoPlaybackException.cause
        var tracked = false
        var errorConsumed = true
        when {
            // Falling behind the live window reloads the stream and starts playing again.
            cause is BehindLiveWindowException -> reloadStream(playWhenReady = true)
            cause is MediaCodec.CryptoException -> {
                // Crypto errors are tracked here with the class name and error code, and tracked
                // is set so the generic event below is not sent as well.
                trackingHelper.dispatchEvent(null, null, Tracking.UserEvents.ERROR, Tracking.PlaybackEvents.EXO_PLAYER,
                        "${cause.javaClass.simpleName}_${cause.errorCode}", null, null)

                when (cause.errorCode) {
                    MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION,
                    MediaCodec.CryptoException.ERROR_UNSUPPORTED_OPERATION -> {
                        notifyPlayerListener()
                    }
                    else -> reloadStream(playWhenReady = true)
                }
                tracked = true
            }
            else -> {
                // Example: an HttpDataSourceException with no PlaybackErrorListener returns false,
                // so the generic event is tracked and the player is released.
                errorConsumed = if (cause is HttpDataSource.HttpDataSourceException) notifyHttpErrorListeners(cause) else false
            }
        }
        if (!tracked) {
            trackingHelper.dispatchEvent(null, null, Tracking.UserEvents.ERROR, Tracking.PlaybackEvents.EXO_PLAYER,
                    exoPlaybackException.cause?.javaClass?.simpleName ?: ExoPlaybackException::class.java.simpleName, null, emptyMap())
        }
        if (!errorConsumed) {
            // The error was not consumed by another component
            releasePlayer()
            playerStateListeners.forEach { it.onBufferingEnd() }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * The super call keeps the default dispatch of events before the ad state check runs.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        super<Player.EventListener>.onEvents(player, events)
        recoverFromAdFailure(player.isPlayingAd)
    }

    override fun onSeekProcessed() {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    /**
     * Reloads only when the bitrate actually changed, and only when a stream is playing.
     */
    protected fun updatePreferredBitrate() {
        val newBitrate = selectBitrate()
        if (preferredBitrate == newBitrate) return // No bitrate change detected

        Logger.logDebug(TAG, "updatePreferredBitrate: ${newBitrate.name}")
        preferredBitrate = newBitrate
        reloadStreamIfPlaying()
    }

    /**
     * Returns early with no stream or when the tenant does not support playback, before stop, so a
     * rejected call leaves the current playback untouched.
     */
    fun setStream(stream: BasePlayable?, playWhenReady: Boolean, autoPlay: Boolean, position: Long, audioLanguage: String?) {
        if (stream == null) { // no stream to play
            return
        }

        if (!variant.isPlaybackSupported()) {
            return
        }

        // stop releases the old player and clears currentStream, which is then set again from the
        // argument.
        stop()
        this.currentStream = stream
        // Example: preRollMillis 10000 with position -1 starts at 10000; a live stream with no
        // pre-roll and position -1 gets 0, turned into null, so no seek happens.
        var startPosition: Long? = stream.preRollMillis + if (position == -1L) 0L else position
        if (stream is LivePlaybackInfo && startPosition == 0L) {
            startPosition = null
        }

        val watchUrl = stream.selectWatchUrl(preferredBitrate)
        val host = watchUrl?.url?.let {
            uriProvider.createBuilder(it).build().host
        }.orEmpty()
        pingTimeCalculator.calculate(host)
        val latencyMeasurer = stream.watchTrackingInfo?.let(latencyMeasurerFactory::createLatencyMeasurer)

        val bufferSize = smartBufferManager.getBufferSizeFor(toBufferType(stream))
        Logger.logDebug(TAG, "Setting stream using buffer $bufferSize")

        streamSource = mediaSourceFactory.createMediaSource(stream, watchUrl, latencyMeasurer)
        // Ads are built only when playWhenReady is false and the stream is not DVR; autoPlay, not
        // playWhenReady, drives the player's own play flag.
        val adsMediaSource = if (!playWhenReady && !stream.isDvrEnabled()) {
            buildAdsMediaSource(streamSource)
        } else {
            null
        }
        if (adsMediaSource != null) {
            streamStartupTimeReporter.onAdsExpected()
        }

        // Set before the player is created, so the first onTracksChanged can apply this language.
        this.pendingAudioLanguage = audioLanguage
        val loadControl = BufferLoadControls.createLoadControl(bufferSize)
        initializePlayer(stream.streamType, loadControl, autoPlay)

        // Each helper is attached to the new player only if initializePlayer succeeded.
        player?.let { player ->
            latencyMeasurer?.attach(player)

            if (!appPrefs.isTelemetryDisabled()) {
                telemetryReporter.attachPlayer(player, videoRenderer?.surfaceView, appPrefs.telemetrySetting(), bufferSize)
            }
            smartBufferManager.attachPlayer(player)
        }

        // The ads source, when built, wraps the content source; otherwise the content is prepared
        // directly.
        prepareSource(adsMediaSource ?: streamSource, startPosition)
        stopAdViewRenderer()
    }

    /**
     * Forwards each playback state to the state listeners and logs it, with READY split by
     * playWhenReady into playing or paused.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
        when (playbackState) {
            2 -> {
                Logger.logDebug(TAG, "onPlayerStateChanged -> onPlayerBuffering")
                playerStateListeners.forEach { it.onPause2() }
            }
            4 -> {
                Logger.logDebug(TAG, "onPlayerStateChanged -> onPlayerFinished")
                notifyContentComplete()
                playerStateListeners.forEach { it.onError() }
            }
            1 -> {
                Logger.logDebug(TAG, "onPlayerStateChanged -> onPlayerIdle")
                playerStateListeners.forEach { it.onProgress(0) }
            }
            3 -> {
                Logger.logDebug(TAG, "onPlayerStateChanged -> " + if (playWhenReady) "onPlayerIsPlaying" else "onPlayerPaused")

                // Reports startup for content only, with bitrate -1 when the player has no video
                // format yet.
                if (!adPlaying) {
                    player?.let {
                        val videoFormat = it.videoFormat
                        streamStartupTimeReporter.onContentReady(videoFormat?.bitrate ?: -1, it.totalBufferedDuration)
                    }
                }

                if (playWhenReady) {
                    playerStateListeners.forEach { it.onStart3() }
                    if (!adPlaying) {
                        notifyStreamingStart()
                    }
                } else {
                    playerStateListeners.forEach { it.onBufferingStart() }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Runs only for streams with ads enabled; the ad break positions from the helper go to each
     * listener's onAvailableSpeeds.
     */
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        if (currentStream?.adsEnabled != true) return

        val exoPlayer = player ?: return
        val fractions = adTimeRetriever.getAdBreakPositions(exoPlayer, timeline)

        streamingListeners.forEach { it.onAvailableSpeeds(fractions) }
    }

    /**
     * Takes effect at the next onTracksChanged through selectPendingAudioTrack.
     */
    override fun setPendingAudioTrackIndex(trackIndex: Int) {
        pendingTrackIndex = trackIndex
    }

    /**
     * True while playing or buffering content, not an ad, and not paused.
     */
    override fun isPlayingContent(): Boolean = (isPlaying() || isBuffering) && !adPlaying && !isPaused()

    override fun isStreamPaused(): Boolean = isPaused()

    /**
     * Any active ad counts, even while the player is paused.
     */
    override fun isActive(): Boolean = isPlaying() || isBuffering || adPlaying

    fun setAdPlaying(playing: Boolean) {
        adPlaying = playing
    }

    override fun isPlayingAd(): Boolean = (isPlaying() || isBuffering) && adPlaying && !isPaused()

    override fun setAdViewRenderer(adViewRenderer: Gt12AdViewRenderer) {
        this.adViewRenderer = adViewRenderer
    }

    /**
     * With no player, the state compare fails, so this returns false even though isPlayWhenReady
     * defaults to true.
     */
    override fun isPlaying(): Boolean = player?.playbackState == 3 && isPlayWhenReady()

    /**
     * Defaults to true without a player, while isPaused defaults its play flag to false.
     */
    override fun isPlayWhenReady(): Boolean {
        val player = player
        return player?.playWhenReady ?: true
    }

    /**
     * Creates a new ads loader and wraps the stored content source with the given ad tag URL, then
     * seeks to the given position.
     */
    override fun loadAdditionalAds(url: String, position: Long, programBaseInfoDetails: ProgramBaseInfo?) {
        Logger.logDebug(TAG, "Load additional ads with url $url and position $position")
        clearAdViews()
        imaAdsLoader = imaAdsLoaderFactory.createAdsLoader(adEventListener, adErrorListener, currentStream?.adsEnabled == true)
        imaAdsLoader?.setPlayer(player)

        val adsLoaderProvider = DefaultMediaSourceFactory.AdsLoaderProvider { imaAdsLoader }
        val dataSourceFactoryAdsMediaSourceFactory = DefaultMediaSourceFactory(context)
        dataSourceFactoryAdsMediaSourceFactory.setAdsLoaderProvider(adsLoaderProvider)

        adTrackingReporter.setStreamId("bcff")
        prepareSource(mediaSourceFactory.createAdsMediaSource(Uri.parse(url), dataSourceFactoryAdsMediaSourceFactory, streamSource, videoRenderer, imaAdsLoader), position)
        stopAdViewRenderer()

        // programId goes through toString, so a missing program gives the text "null" as the id.
        zTracker.track(
                ProgramAdEvent(
                        programBaseInfoDetails?.programId.toString(),
                        programBaseInfoDetails?.cid
                )
        )

        adTrackingReporter.trackAdRequest("bcff")
    }

    /**
     * Moves the streaming listener from the old renderer to the new one, so only the current
     * renderer hears streaming events.
     */
    override fun setVideoRenderer(videoRenderer: PlayerViewProvider) {
        val currentRenderer = this.videoRenderer
        if (currentRenderer != null) {
            removeStreamingListener(currentRenderer.streamingListener)
        }
        this.videoRenderer = videoRenderer
        addStreamingListener(videoRenderer.streamingListener)
    }

    override fun setPlayerListener(playerListener: Releasable?) {
        this.playerListener = playerListener
    }

    fun currentPlayerListener(): Releasable? = playerListener

    override fun resume() {
        player?.setPlayWhenReady(true)
        telemetryReporter.onPlayRequested()
    }

    override fun pause() {
        player?.setPlayWhenReady(false)
        telemetryReporter.onPauseRequested()
        updateProgress(currentPosition)
    }

    override fun play() {
        resume()
    }

    /**
     * Returns the first entry whose type is preroll or midroll; a null stream info or list, or no
     * matching entry, gives null.
     */
    fun findPrerollAdInfo(streamInfo: StreamInfo?): AdInfo? {
        return streamInfo?.adInfoList?.firstOrNull {
            it?.videoAdType.equals("preroll") || it?.videoAdType.equals("midroll")
        }
    }

    /**
     * Paused means ready with playWhenReady off; without a player it is false.
     */
    override fun isPaused(): Boolean {
        val playWhenReady = player?.playWhenReady ?: false
        return player?.playbackState == 3 && !playWhenReady
    }

    /**
     * Reads the enabled track index for the given type from the store.
     */
    fun getSelectedTrackIndexFor(trackType: Int): Int {
        return mediaTrackRepository.findEnabledIndex(trackType)
    }

    /**
     * Stored only; it takes effect at the next onTracksChanged.
     */
    override fun setSubtitleLanguage(language: String?) {
        pendingSubtitleLanguage = language
    }

    override fun isRemote(): Boolean = false

    fun isLive(): Boolean = currentStream is LivePlaybackInfo

    /**
     * Without a player this is false.
     */
    override val isSeekable: Boolean
        get() = player?.isCurrentWindowSeekable ?: false

    override fun isMuted2(): Boolean = isPlayWhenReady()

    override fun seekTo(position: Long) = setPosition(position)

    /** Selects the track, as the cast player does; whether it could. */
    override fun isTrackSelected(type: Int, trackIndex: Int): Boolean = setSelectedTrack(type, trackIndex)

    override fun release() = resume()

    companion object {
        // Tag used for every log line of this class.
        private val TAG = PlayerTag.getTag()
    }
}
