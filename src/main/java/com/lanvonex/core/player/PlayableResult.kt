package com.lanvonex.core.player

/**
 * Outcome of turning watch intent parameters into something the player can play.
 */
sealed class PlayableResult : SealedPlayerBase()
