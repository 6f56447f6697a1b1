/*
 * Builds PaZolagusEvent records from two sources: live TrackingEvent objects and stored entities
 * read back from storage. For a live event, convert stamps the current formatted time and UTC
 * offset from timestampProvider and takes the app-wide identity fields from parameterProvider. For
 * a stored entity, fromEntity takes those fields from the entity and decodes its saved parameter
 * string through jsonParser. Both paths end in applyParameters, which fills the optional fields
 * from a string map.
 */
package app.event.mapping

import analytics2.AnalyticsParamsMapper
import analytics2.audioOption
import analytics2.appName
import analytics2.categoryContents
import analytics2.channelId
import analytics2.confirmationResponse
import analytics2.content
import analytics2.contentCategory
import analytics2.contentIndex
import analytics2.csid
import analytics2.getMapValue
import analytics2.globalAccountId
import analytics2.hbbtvState
import analytics2.interactionType
import analytics2.language
import analytics2.loginErrorCode
import analytics2.loginMethod
import analytics2.loginSuccess
import analytics2.messageCode
import analytics2.mode
import analytics2.operatingType
import analytics2.pageName
import analytics2.pinError
import analytics2.pinSuccess
import analytics2.programId
import analytics2.subtitleOption
import analytics2.userInteraction
import analytics2.videoToken
import com.lanvonex.ztracker.zolagus.pa.internal.PaZolagusEvent
import tracking.TrackingEvent
import converter.EventConverter
import tracking.util.TimestampConstants
import tracking.util.TimestampProvider

class EventMapper(private val timestampProvider: TimestampProvider,
                           private val jsonParser: AnalyticsParamsMapper,
                           private val parameterProvider: ParametersProvider
) : EventConverter {

    override fun convert(zEvent: TrackingEvent): PaZolagusEvent {
        // The empty sentinel is returned before the registry lookup below, so an empty event
        // converts even when no tracker parameters are registered.
        if(zEvent == TrackingEvent.empty) return PaZolagusEvent.empty

        // getParameters throws IllegalArgumentException if the registry has no provider for
        // ZolagusTrackerParams, so every non-empty event fails to convert in that case.
        val params = parameterProvider.getParameters()

        // timestamp stays null here because a live event always carries the ISO string and offset
        // taken from timestampProvider at the moment of conversion.
        var paZolagusEvent = PaZolagusEvent(
                event = zEvent.type,
                timestamp = null,
                timestampIso = timestampProvider.formattedTime,
                timezoneOffset = timestampProvider.utcOffsetMinutes,
                appId = params.appId,
                publicId = params.publicId,
                version = params.version,
                client = params.client,
                userAgent = params.userAgent,
                uuid = params.uuid )

        val paramsMap = zEvent.parameters

        return paZolagusEvent.applyParameters(paramsMap)
    }

    /**
     * Rebuilds a stored event from the entity's own appId, publicId, version, client, userAgent
     * and uuid, not from the current ParametersProvider values.
     */
    fun fromEntity(entity: storage.PaZolagusEvent): PaZolagusEvent {
        // The parameters are stored as one encoded string, and jsonParser turns it back into the
        // same key-to-value map that a live event carries.
        val paramsMap = jsonParser.decodeParams(entity.parameters)

        var paZolagusEvent = PaZolagusEvent(
                event = entity.type,
                timestamp = null,
                timestampIso = entity.timestampIso,
                timezoneOffset = entity.timezoneOffset,
                appId = entity.appId,
                publicId = entity.publicId,
                version = entity.version,
                client = entity.client,
                userAgent = entity.userAgent,
                uuid = entity.uuid )


        // Without an ISO time and with an offset of -1 the entity's raw timestamp is used instead.
        if(entity.timestampIso.isBlank() && entity.timezoneOffset == -1){
            // For example, an entity with timestampIso "" and offset -1 ends up with timestamp =
            // entity.timestamp and null ISO time and offset. An entity with a blank ISO time but
            // offset 60 keeps the blank string and 60.
            paZolagusEvent = paZolagusEvent
                    .copy(timestamp = entity.timestamp, timestampIso = null, timezoneOffset = null)
        }

        // Applied after the timestamp branch, so the parameter fields are filled the same way
        // whichever time representation was kept.
        return paZolagusEvent.applyParameters(paramsMap)
    }

    /**
     * Copies the event and overwrites every listed field with the value looked up under its
     * TimestampConstants key, leaving the event name, time and identity fields untouched.
     * programId and contentIndex go through toIntOrNull, so "12" becomes 12 and "abc" becomes null
     * without throwing. loginSuccess, pinSuccess and confirmationResponse are parsed to Int and
     * then passed through isActive, and any value that fails to parse leaves them null.
     */
    private fun PaZolagusEvent.applyParameters(map: Map<String, String?>) =
            copy( programId = getMapValue(map, TimestampConstants.programId())?.toIntOrNull(),
                    channelId = getMapValue(map, TimestampConstants.channelId()),
                    videoToken = getMapValue(map, TimestampConstants.videoToken()),
                    userInteraction = getMapValue(map, TimestampConstants.userInteraction()),
                    pageName = getMapValue(map, TimestampConstants.pageName()),
                    mode = getMapValue(map, TimestampConstants.mode()),
                    contentCategory = getMapValue(map, TimestampConstants.contentCategory()),
                    csid = getMapValue(map, TimestampConstants.csid()),
                    contentIndex = getMapValue(map, TimestampConstants.contentIndex())?.toIntOrNull(),
                    categoryContents = getMapValue(map, TimestampConstants.categoryContents()),
                    messageCode = getMapValue(map, TimestampConstants.messageCode()),
                    globalAccountId = getMapValue(map, TimestampConstants.globalAccountId()),
                    language = getMapValue(map, TimestampConstants.language()),
                    loginMethod = getMapValue(map, TimestampConstants.loginMethod()),
                    loginSuccess = getMapValue(map, TimestampConstants.loginSuccess())?.toIntOrNull()?.isActive(),
                    loginErrorCode = getMapValue(map, TimestampConstants.loginErrorCode()),
                    pinSuccess = getMapValue(map, TimestampConstants.pinSuccess())?.toIntOrNull()?.isActive(),
                    pinError = getMapValue(map, TimestampConstants.pinError()),
                    hbbtvState = getMapValue(map, TimestampConstants.hbbtvState()),
                    operatingType = getMapValue(map, TimestampConstants.operatingType()),
                    audioOption = getMapValue(map, TimestampConstants.audioOption()),
                    subtitleOption = getMapValue(map, TimestampConstants.subtitleOption()),
                    appName = getMapValue(map, TimestampConstants.appName()),
                    content = getMapValue(map, TimestampConstants.content()),
                    confirmationResponse = getMapValue(map, TimestampConstants.confirmationResponse())?.toIntOrNull()?.isActive(),
                    interactionType = getMapValue(map, TimestampConstants.interactionType())
            )

}
