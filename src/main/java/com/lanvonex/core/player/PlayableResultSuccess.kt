package com.lanvonex.core.player

/**
 * The watch request succeeded and [playable] is ready to be played.
 */
data class PlayableResultSuccess(val playable: Playable) : PlayableResult()
