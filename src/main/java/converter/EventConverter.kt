package converter

import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import tracking.TrackingEvent

/** Turns an app [TrackingEvent] into the [ZolagusEvent] a Zolagus tracker sends. */
interface EventConverter {
    fun convert(zEvent: TrackingEvent): ZolagusEvent
}
