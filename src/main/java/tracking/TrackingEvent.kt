package tracking

import kotlin.reflect.KClass

/**
 * An event for the [ZTracker]: its [type] name, the tracker classes that should receive it
 * (all trackers when empty) and its string parameters.
 */
abstract class TrackingEvent(
    eventName: String,
    trackers: List<KClass<*>>,
    val parameters: Map<String, String> = emptyMap()
) {

    val type: String = eventName

    val trackerTypes: List<KClass<*>> = trackers

    override fun toString(): String = "${javaClass.simpleName}(type=$type, parameters=$parameters)"

    companion object {
        /** Placeholder event that trackers skip. */
        val empty: TrackingEvent = object : TrackingEvent(eventName = "", trackers = emptyList()) {}
    }
}
