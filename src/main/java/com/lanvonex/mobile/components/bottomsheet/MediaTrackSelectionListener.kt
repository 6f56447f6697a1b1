/*
 * Receives the chosen audio and subtitle tracks, with a callback that reports the result as two
 * integers.
 */
package com.lanvonex.mobile.components.bottomsheet

import com.lanvonex.core.model.MediaTrack

interface MediaTrackSelectionListener {

    fun onTracksSelected(audioTracks: List<MediaTrack>, subtitleTracks: List<MediaTrack>,
                         mediaTrackChangedSuccessfullyCallback: (Int, Int) -> Unit)

}
