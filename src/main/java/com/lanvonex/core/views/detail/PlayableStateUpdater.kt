/*
 * Rebuilds the ad view state of replay and recording playables through copyWithViewState. adPlayed
 * is kept from their current state and every other field comes from UpdateParams; any other
 * playable is returned as given.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.player.Playable
import com.lanvonex.core.views.PauseAd
import com.lanvonex.core.views.PauseAdState
import app.player.playback.RecordingSource
import app.player.playback.ReplaySource

class PlayableStateUpdater {

    /**
     * Field names differ from the state they fill: isPlayedFlag sets _isMuted, isPlaying sets
     * isFullscreen, adId sets channelId and isFastForwardAllowed sets _isSkippable.
     */
    class UpdateParams(
        val playable: Playable,
        val isFirstPlay: Boolean,
        val isPlayedFlag: Boolean,
        val isPlaying: Boolean,
        val adId: String?,
        val pauseAd: PauseAd,
        val isFastForwardAllowed: Boolean,
    )

    class UpdateResult(
        val playable: Playable,
    )

    fun updatePlayable(params: UpdateParams): UpdateResult {
        /**
         * Both branches build identical states, so a field added to one branch is missing from the
         * other unless it is added there too.
         */
        val updatedPlayable = when (val playable = params.playable) {
            is ReplaySource -> {
                playable.copyWithViewState(
                    PauseAdState(
                        adPlayed = playable.viewState.adPlayed,
                        isFirstPlay = params.isFirstPlay,
                        _isMuted = params.isPlayedFlag,
                        isFullscreen = params.isPlaying,
                        channelId = params.adId,
                        pauseAd = params.pauseAd,
                        _isSkippable = params.isFastForwardAllowed,
                    ),
                )
            }

            is RecordingSource -> {
                playable.copyWithViewState(
                    PauseAdState(
                        adPlayed = playable.viewState.adPlayed,
                        isFirstPlay = params.isFirstPlay,
                        _isMuted = params.isPlayedFlag,
                        isFullscreen = params.isPlaying,
                        channelId = params.adId,
                        pauseAd = params.pauseAd,
                        _isSkippable = params.isFastForwardAllowed,
                    ),
                )
            }

            else -> params.playable
        }

        /**
         * Callers get the rebuilt playable only from this result; Gt12AdBreakManager forwards it
         * to its listener rather than storing it.
         */
        return UpdateResult(updatedPlayable)
    }
}
