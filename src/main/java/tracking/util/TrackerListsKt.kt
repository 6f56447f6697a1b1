package tracking.util

import tracker.Tracker

fun List<Tracker<*>>.hasAssignableTracker(trackerParent: Tracker<*>) = any { trackerChild ->
    trackerChild::class.java.isAssignableFrom(trackerParent::class.java)
}
