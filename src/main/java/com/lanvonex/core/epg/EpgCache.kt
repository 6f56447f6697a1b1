package com.lanvonex.core.epg

import app.base.AppPreferences

/**
 * Data store for available EPG data. The caches consists of a list of [CacheEntry]s.
 */
class EpgCache(private val prefs: AppPreferences) {

    val cacheEntries: MutableList<CacheEntry> = ArrayList()

    init {
        if (prefs.hasGuideCache()) {
            migrateOldGuideCache()
        } else {
            cacheEntries.addAll(prefs.guideCacheUpdated)
        }
    }

    /**
     * Migrate any cache stored by the old epg implementation.
     */
    private fun migrateOldGuideCache() {
        cacheEntries.clear()
        cacheEntries.addAll(prefs.guideCache
            .filter { it.first != null && it.second != null }
            .map { CacheEntry(it.first!!, it.second!!) }
        )
        prefs.guideCacheUpdated = cacheEntries
        prefs.clearGuideCache()
    }

    /**
     * Removes entries that end before the given time and moves the start of the remaining
     * entries that begin earlier to that time.
     */
    fun clearOlderThan(oldestTimeForClearInMillis: Long) {
        cacheEntries.removeAll { it.end < oldestTimeForClearInMillis }
        for ((index, entry) in cacheEntries.withIndex()) {
            if (entry.start < oldestTimeForClearInMillis) {
                cacheEntries[index] = entry.copy(start = oldestTimeForClearInMillis)
            }
        }
    }

}
