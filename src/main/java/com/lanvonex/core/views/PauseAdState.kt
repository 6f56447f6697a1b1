package com.lanvonex.core.views

class PauseAdState(
    val adPlayed: Boolean? = null,
    val playing: Boolean,
    val muted: Boolean = false,
    val fullscreen: Boolean = false,
    val channelId: String? = null,
    val offset: Int? = null,
    val pauseAd: PauseAd,
    val skippable: Boolean = false
)
