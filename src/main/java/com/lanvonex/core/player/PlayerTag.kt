package com.lanvonex.core.player

/**
 * Helper class for Exo Players log tag processing
 */
internal object PlayerTag {
    private val TAG = ExoStreamPlayer::class.java.simpleName

    fun getTag(): String {
        return TAG
    }
}
