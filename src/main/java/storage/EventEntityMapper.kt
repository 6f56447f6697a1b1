package storage

import analytics2.AnalyticsParamsMapper
import app.fenrivex.db.TeldaBexEventEntity
import com.lanvonex.ztracker.zolagus.ad.internal.ParametersProvider
import tracking.TrackingEvent
import tracking.util.TimestampProvider

/** Turns an app tracking event into the row the ad tracker keeps until it is sent. */
class EventEntityMapper(
    private val provider: TimestampProvider,
    private val paramsMapper: AnalyticsParamsMapper,
    private val parametersProvider: ParametersProvider
) {

    fun toEntity(event: TrackingEvent): TeldaBexEventEntity =
        TeldaBexEventEntity(
            type = event.type,
            app_id = parametersProvider.getParameters().appId,
            timestamp_iso = provider.formattedTime,
            timezone_offset = provider.utcOffsetMinutes,
            params = paramsMapper.encodeParams(event.parameters)
        )
}
