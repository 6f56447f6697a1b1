/*
 * Returns AdEventTracker's simple class name, computed once, which may be null.
 */
package com.lanvonex.core.player

object AdEventTrackerTag {
    private val TAG = AdEventTracker::class.simpleName

    fun getTag(): String? {
        return TAG
    }
}
