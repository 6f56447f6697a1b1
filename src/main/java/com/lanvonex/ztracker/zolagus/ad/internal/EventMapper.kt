/*
 * Turns tracking events into TeldaBexEvent values along two paths. A live event gets the current
 * formatted time, the UTC offset and the app id from the registered tracker params. A stored row
 * keeps the timestamp, offset and app id it was saved with, and its params string is decoded by
 * the analytics params mapper. Both paths end in applyParameters, which copies the optional ad
 * fields out of the parameter map.
 */
package com.lanvonex.ztracker.zolagus.ad.internal

import analytics2.AnalyticsParamsMapper
import analytics2.adCount
import analytics2.adId
import analytics2.adIndex
import analytics2.adRequestLength
import analytics2.adResponseLength
import analytics2.adType
import analytics2.assetLength
import analytics2.betweenMarkersBc
import analytics2.channelId
import analytics2.getMapValue
import analytics2.programId
import analytics2.responseError
import app.fenrivex.db.TeldaBexEventEntity
import converter.EventConverter
import tracking.TrackingEvent
import tracking.util.TimestampConstants
import tracking.util.TimestampProvider

/** Maps app tracking events and stored ad event rows to the [TeldaBexEvent]s the ad tracker sends. */
class EventMapper(
    private val provider: TimestampProvider,
    private val paramsMapper: AnalyticsParamsMapper,
    private val parametersProvider: ParametersProvider
) : EventConverter {

    /**
     * The time and offset are read when convert runs, not taken from the event, and getParameters
     * throws when no tracker params are registered.
     */
    override fun convert(zEvent: TrackingEvent): TeldaBexEvent =
        TeldaBexEvent(
            event = zEvent.type,
            timestampIso = provider.formattedTime,
            timezoneOffset = provider.utcOffsetMinutes,
            appId = parametersProvider.getParameters().appId
        ).applyParameters(zEvent.parameters)

    fun fromEntity(entity: TeldaBexEventEntity): TeldaBexEvent =
        TeldaBexEvent(
            event = entity.type,
            timestampIso = entity.timestamp_iso,
            timezoneOffset = entity.timezone_offset,
            appId = entity.app_id
        ).applyParameters(paramsMapper.decodeParams(entity.params))

    /**
     * The copy overwrites all eleven optional fields with what getMapValue returns for each key.
     * Only programId is parsed to Int, and toIntOrNull turns a value such as "12a" into null
     * rather than failing. The other ten are kept as the strings given.
     */
    private fun TeldaBexEvent.applyParameters(map: Map<String, String?>) =
        copy(
            programId = getMapValue(map, TimestampConstants.programId())?.toIntOrNull(),
            channelId = getMapValue(map, TimestampConstants.channelId()),
            betweenMarkersBc = getMapValue(map, TimestampConstants.betweenMarkersBc()),
            adId = getMapValue(map, TimestampConstants.adId()),
            adType = getMapValue(map, TimestampConstants.adType()),
            adRequestLength = getMapValue(map, TimestampConstants.adRequestLength()),
            adCount = getMapValue(map, TimestampConstants.adCount()),
            adResponseLength = getMapValue(map, TimestampConstants.adResponseLength()),
            responseError = getMapValue(map, TimestampConstants.responseError()),
            assetLength = getMapValue(map, TimestampConstants.assetLength()),
            adIndex = getMapValue(map, TimestampConstants.adIndex())
        )
}
