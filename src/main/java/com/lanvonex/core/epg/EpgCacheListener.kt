package com.lanvonex.core.epg

/**
 * Listener for a cleared EPG cache.
 */
interface EpgCacheListener {

    /**
     * Called when the cache was cleared.
     *
     * @param oldestDayToKeepInMillis The oldest date in milliseconds since the unix epoch which was kept in the cache
     */
    fun onCacheCleared(oldestDayToKeepInMillis: Long)
}
