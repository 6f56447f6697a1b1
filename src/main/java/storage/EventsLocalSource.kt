package storage

import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import tracking.TrackingEvent

/** A tracker's local store of the events it has not sent yet, so that they outlive the app process. */
interface EventsLocalSource {
    /** Keeps [event] until the next successful sync. */
    fun save(event: TrackingEvent)

    /** The kept events, mapped for sending. */
    fun load(): List<ZolagusEvent>

    /** Drops the first [count] kept events once they were sent; those saved since stay for the next sync. */
    fun clear(count: Int)
}
