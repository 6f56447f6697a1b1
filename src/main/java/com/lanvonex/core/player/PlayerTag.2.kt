package com.lanvonex.core.player

object PlayerTag {
    private val TAG = AdEventTracker::class.simpleName

    fun getTag(): String? {
        return TAG
    }
}
