/*
 * Adapts an ExoStreamPlayer to PlayerControls, and nearly every query and command is passed
 * straight through to the wrapped player. A few calls translate their arguments on the way:
 * setPlayWhenReady picks resume or pause, playContent builds a load call, and the Int setVolume
 * overload sets an audio track. setPlayerListener wraps a StateListener in a PlayerStateListener
 * adapter and keeps one adapter registered at a time.
 */
package com.lanvonex.core.player

import app.callbacks.StateListener
import com.lanvonex.core.model.ProgramBaseInfo
import player.api.PlayerViewProvider
import player.api.StreamingListener
import player.api.StreamingPlayer
import playback2.PlayerStateListener

/** The controls of the player that plays on this device, driving the given [ExoStreamPlayer]. */
class LocalPlayerControls(private val player: ExoStreamPlayer) : PlayerControls {

    /**
     * Holds the adapter added by the last setPlayerListener call, so the next call can remove it
     * first; it is null until the first call.
     */
    private var stateForwarder: PlayerStateListener? = null

    override val isPlaying: Boolean
        get() = player.isPlaying()

    override val isBuffering: Boolean
        get() = player.isBuffering

    /**
     * Reports CAST while the wrapped player is remote and LOCAL otherwise.
     */
    override fun getType(): StreamingPlayer.PlayerType =
        if (player.isRemote()) StreamingPlayer.PlayerType.CAST else StreamingPlayer.PlayerType.LOCAL

    override fun isPaused(): Boolean = player.isPaused()

    /**
     * A paused player counts as prepared, and so does an active one.
     */
    override fun isPrepared(): Boolean = player.isActive() || player.isPaused()

    override fun isPlayingAd(): Boolean = player.isPlayingAd()

    override fun isPlayingAds(): Boolean = player.isPlayingAd()

    override fun isLive(): Boolean = player.isLive()

    override fun isPlaybackActive(): Boolean = player.isActive()

    override fun isAutoplay(): Boolean = player.isPlayWhenReady()

    override fun getRemotePosition(): Long = player.currentPosition

    override fun getAudioLanguage(): String? = player.audioLanguage

    override fun getSubtitleIndex(): Int = player.getSelectedTrackIndexFor(3)

    override fun play() {
        player.play()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // Maps the flag onto resume or pause instead of storing it.
        if (playWhenReady) player.resume() else player.pause()
    }

    override fun setMediaSource(playerViewProvider: PlayerViewProvider) {
        player.setVideoRenderer(playerViewProvider)
    }

    override fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    /**
     * This Int overload sets the player's pending audio track index; only the Float overload
     * changes the volume.
     */
    override fun setVolume(audioIndex: Int) {
        player.setPendingAudioTrackIndex(audioIndex)
    }

    override fun setStreamId(language: String?) {
        player.setSubtitleLanguage(language)
    }

    override fun changeTrack(type: Int, id: Int): Boolean = player.setSelectedTrack(type, id)

    override fun playContent(playable: BasePlayable, restart: Boolean, skipAds: Boolean, position: Long, source: String?) {
        // restart forces a start at 0 and otherwise position is used, so restart=false with
        // position 90000 loads at 90000. Autoplay comes from the playable, and the audio language
        // is the player's current selection.
        player.load(playable, skipAds, playable.isAutoPlay, if (restart) 0L else position, player.selectedAudioLanguage)
    }

    override fun playProgram(mediaSourceId: String, startTime: Long, program: ProgramBaseInfo) {
        // Only startTime is used here: the current player seeks to it and resumes, and
        // mediaSourceId and program are not passed on.
        player.setPosition(startTime)
        player.resume()
    }

    override fun stop() {
        player.stop()
    }

    override fun addStreamingListener(listener: StreamingListener?) {
        player.addStreamingListener(listener)
    }

    override fun removeStreamingListener(listener: StreamingListener?) {
        player.removeStreamingListener(listener)
    }

    override fun setPlayerListener(stateListener: StateListener) {
        // Removing the earlier adapter first means repeated calls never stack several adapters on
        // the player.
        stateForwarder?.let(player::removeListener)
        // A start event maps to onPlay, a pause is ignored, and every other event listed maps to
        // onStop.
        val forwarder = object : PlayerStateListener {
            override fun onStart3() = stateListener.onPlay()

            // Buffering keeps the playback in its state
            override fun onPause2() = Unit

            override fun onBufferingStart() = stateListener.onStop()

            override fun onProgress(reason: Int) = stateListener.onStop()

            override fun onError() = stateListener.onStop()

            override fun onResume2() = stateListener.onStop()

            override fun onBufferingEnd() = stateListener.onStop()
        }
        player.addListener(forwarder)
        stateForwarder = forwarder
    }
}
