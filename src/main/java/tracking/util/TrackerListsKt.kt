/*
 * True if any listed class equals or is a supertype of trackerParent; false for an empty list.
 */
package tracking.util

import kotlin.reflect.KClass
import tracker.Tracker

fun hasAssignableTracker(trackerChildren: List<KClass<*>>, trackerParent: KClass<out Tracker>) = trackerChildren.any { trackerChild ->
    trackerChild.java.isAssignableFrom(trackerParent.java)
}
