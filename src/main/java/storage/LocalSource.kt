/*
 * Stores ad tracking events as database rows and reads them back for the ad tracker to send. save
 * converts each event with EventEntityMapper and inserts it, load maps every stored row back to a
 * sendable event, and clear deletes rows by count. Each step writes a line to the tracker sink.
 */
package storage

import app.fenrivex.db.AdEventQueries
import com.lanvonex.ztracker.zolagus.ad.internal.EventMapper
import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import tracking.TrackingEvent
import tracking.util.TrackerSink

/** The ad tracker's [EventsLocalSource]: keeps each ad event in the TeldaBexEventEntity table until a sync has sent it. */
class LocalSource(
    private val mapper: EventMapper,
    private val entityMapper: EventEntityMapper,
    private val queries: AdEventQueries,
    private val logger: TrackerSink
) : EventsLocalSource {

    override fun save(event: TrackingEvent) {
        queries.insert(entityMapper.toEntity(event))
        logger.write("LocalSource[save] saved ${event.type} event to database")
    }

    override fun load(): List<ZolagusEvent> {
        // All rows are read at once; an empty table gives an empty list.
        val events = queries.selectAll().executeAsList().map { entity -> mapper.fromEntity(entity) }
        logger.write("LocalSource[load] loaded ${events.size} events from database")
        return events
    }

    override fun clear(count: Int) {
        // The count is widened to Long, as the query takes it.
        queries.deleteFirst(count.toLong())
        logger.write("LocalSource[clear] removed events from database")
    }
}
