package info

import analytics.Payload

/**
 * The stream that plays now, as the analytics events report it: the player sets it when a stream
 * starts and clears it when playback stops.
 */
class StreamInfoProvider {

    @Volatile
    var streamInfo: Payload.StreamInfo2? = null
}
