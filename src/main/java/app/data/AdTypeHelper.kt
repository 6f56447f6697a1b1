/*
 * Maps ad type strings to playback positions, and reads cid and program id from replay or
 * recording playables.
 */
package app.data

import app.player.playback.RecordingSource
import app.player.playback.ReplaySource
import com.lanvonex.core.player.BasePlayable

class AdTypeHelper {
    /**
     * Only "bcff" and "preroll" are mapped; any other string, including "fast_forward" and "start"
     * themselves, gives null.
     */
    fun toPlaybackPosition(adType: String): String? {
        return when (adType) {
            "bcff" -> "fast_forward"
            "preroll" -> "start"
            else -> null
        }
    }

    /**
     * Playables that are neither ReplaySource nor RecordingSource, or null, give null here and in
     * getStreamProgramId.
     */
    fun getStreamCid(playable: BasePlayable?): String? {
        return when (playable) {
            is ReplaySource -> playable.programInfo.cid
            is RecordingSource -> playable.recordingInfo.cid
            else -> null
        }
    }

    fun getStreamProgramId(playable: BasePlayable?): Long? {
        return when (playable) {
            is ReplaySource -> playable.programInfo.programId
            is RecordingSource -> playable.recordingInfo.programId
            else -> null
        }
    }

    /**
     * Matches the position strings returned by toPlaybackPosition, so "fast_forward" and "start"
     * pass while raw types such as "preroll" do not.
     */
    fun isSkippable(adType: String): Boolean = (adType == "fast_forward" || adType == "start")

    fun isFastForward(adType: String): Boolean = (adType == "fast_forward")
}
