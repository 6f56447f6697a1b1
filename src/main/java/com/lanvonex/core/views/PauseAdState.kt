package com.lanvonex.core.views

class PauseAdState(
    val adPlayed: Boolean? = null,
    val isFirstPlay: Boolean,
    private val _isMuted: Boolean = false,
    val isFullscreen: Boolean = false,
    val channelId: String? = null,
    val offset: Int? = null,
    val pauseAd: PauseAd,
    private val _isSkippable: Boolean = false
) {
    val isMuted: Boolean
        get() = _isMuted

    val isSkippable: Boolean
        get() = _isSkippable

    /**
     * Whether an ad break is playing; kept in [isFullscreen], where the ad break manager stores it.
     */
    val isPlaying: Boolean
        get() = isFullscreen
}
