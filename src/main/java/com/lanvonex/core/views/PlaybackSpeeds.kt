package com.lanvonex.core.views

/**
 * Ad cue marks for the progress bar, each a position given as a fraction of the content's
 * duration; no marks when [cues] is null.
 */
class PlaybackSpeeds(cues: List<Float>?) {
    val cues: List<Float> = cues.orEmpty()
}
