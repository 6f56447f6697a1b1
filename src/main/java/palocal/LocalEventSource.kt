/*
 * Stores tracking events as database rows for the PA tracker and reads them back for sending. save
 * stamps each event with the current wall-clock time, a formatted timestamp, the UTC offset and
 * the tracker parameters of that moment. load maps every stored row through the event mapper, and
 * clear deletes rows by count. Each operation writes a line to the tracker sink.
 */
package palocal

import analytics2.AnalyticsParamsMapper
import app.event.mapping.EventMapper
import app.event.mapping.ParametersProvider
import com.lanvonex.ztracker.zolagus.core.ZolagusEvent
import storage.EventsLocalSource
import tracker.PaZolagusEventQueries
import tracking.TrackingEvent
import tracking.util.TimestampProvider
import tracking.util.TrackerSink

/**
 * The PA tracker's [EventsLocalSource]: keeps each event with the tracker params of the moment
 * in the PaZolagusEventEntity table until a sync has sent it.
 */
class LocalEventSource(
    private val queries: PaZolagusEventQueries,
    private val mapper: EventMapper,
    private val paramsMapper: AnalyticsParamsMapper,
    private val parametersProvider: ParametersProvider,
    private val timestampProvider: TimestampProvider,
    private val logger: TrackerSink
) : EventsLocalSource {

    override fun save(event: TrackingEvent) {
        // The parameters are read once per save, so every field of the row comes from one
        // snapshot.
        val params = parametersProvider.getParameters()
        queries.insert(
            type = event.type,
            timestamp = System.currentTimeMillis(),
            timestamp_iso = timestampProvider.formattedTime,
            timezone_offset = timestampProvider.utcOffsetMinutes,
            app_id = params.appId,
            public_id = params.publicId,
            version = params.version,
            client = params.client,
            user_agent = params.userAgent,
            uuid = params.uuid,
            params = paramsMapper.encodeParams(event.parameters)
        )
        logger.write("LocalEventSource[save] saved ${event.type} event to database")
    }

    override fun load(): List<ZolagusEvent> {
        // All rows are read at once; an empty table gives an empty list.
        val events = queries.getAll().executeAsList().map { entity -> mapper.fromEntity(entity) }
        logger.write("LocalEventSource[load] loaded ${events.size} events from database")
        return events
    }

    override fun clear(count: Int) {
        // Rows go by count, not by identity, so a caller passes the number it loaded and sent;
        // events saved after that load remain.
        queries.deleteFirst(count.toLong())
        logger.write("LocalEventSource[clear] removed events from database")
    }
}
