/*
 * Decides whether a seek may go ahead. A seek fails with FASTFORWARD_NOT_ALLOWED only when it is a
 * fast-forward on a ReplaySource or RecordingSource that has ads enabled and an ad state marked
 * not skippable.
 */
package com.lanvonex.core.views.detail

import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import com.lanvonex.core.player.Playable
import com.lanvonex.core.views.AdEvent2

/**
 * Refuses fast-forwarding a replay or recording whose ad state does not let its ads be skipped.
 */
class Gt12ErrorHandler {

    fun check(request: SeekRequest): Result {
        val playable = request.playable
        val adState = when (playable) {
            is ReplaySource -> playable.viewState
            is RecordingSource -> playable.viewState
            else -> null
        }
        // A null ad state makes the comparison null rather than false, so playables of any other
        // type always succeed.
        return if (playable.adsEnabled && request.wasFastForward && adState?.isSkippable == false) {
            Result.Failure(AdEvent2.FASTFORWARD_NOT_ALLOWED)
        } else {
            Result.Success
        }
    }

    class SeekRequest(val playable: Playable, val wasFastForward: Boolean, val isFullscreen: Boolean)

    sealed class Result {
        object Success : Result()
        class Failure(val error: AdEvent2) : Result()
    }
}
