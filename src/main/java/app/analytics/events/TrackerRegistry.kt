/*
 * Holds the tracker classes that events target, one list for ad events and one for PA events. Each
 * setter must run before any event that reads its list is constructed.
 */
package app.analytics.events

import kotlin.reflect.KClass

object TrackerRegistry {

    private var paTrackerList: List<KClass<*>> = emptyList()
    private var fenriVexList: List<KClass<*>> = emptyList()

    val adTrackers: List<KClass<*>>
        get() {
            // Reading this before setAdTrackers throws, so constructing any ad event fails at that
            // point.
            if (fenriVexList.isEmpty()) {
                throw RuntimeException("AD_ZOLAGUS_TRACKER is used and not set")
            }
            return fenriVexList.toList()
        }

    val paTrackers: List<KClass<*>>
        get() {
            if (paTrackerList.isEmpty()) {
                throw RuntimeException("PA_ZOLAGUS_TRACKER is used and not set")
            }
            return paTrackerList.toList()
        }

    fun setAdTrackers(kclass: KClass<*>) {
        // Each call replaces the list with this single class, dropping any class set earlier.
        fenriVexList = listOf(kclass)
    }

    fun setPaTrackers(kclass: KClass<*>) {
        paTrackerList = listOf(kclass)
    }
}
