package com.lanvonex.core.player

/**
 * Anything the player can play: a live channel, a replay, a timeshift, a recording, a VOD or an
 * AVOD stream. Watch intents produce it, the player, cast and tracking consume it.
 */
typealias Playable = BasePlayable
