/*
 * Pause events for the ad trackers: the sealed base builds program_id, channel_id and an optional
 * ad_id, while each subclass fixes the event name and turns its Long program id into text.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class PlaybackPauseEvent(name: String, programId: String?, channelId: String?, adId: String? = null) :
    TrackingEvent(
        name,
        TrackerRegistry.adTrackers,
        mutableMapOf<String, String>().apply {
            put("program_id", programId.orEmpty())
            put("channel_id", channelId.orEmpty())
            /**
             * A null adId leaves the ad_id key out rather than sending it empty; PauseEvent never
             * passes one.
             */
            if (adId != null) put("ad_id", adId)
        }
    ) {

    // A null Long programId becomes the text "null" through toString, so orEmpty in the base never
    // sees null here.
    class PauseEvent(programId: Long?, channelId: String?) : PlaybackPauseEvent(
        name = "PAUSE",
        programId = programId.toString(),
        channelId = channelId
    )

    class AdPauseDisplayEvent(programId: Long?, channelId: String?, adId: String) : PlaybackPauseEvent(
        name = "AD_PAUSE_DISPLAY",
        programId = programId.toString(),
        channelId = channelId,
        adId = adId
    )

    class AdPause10SecEvent(programId: Long?, channelId: String?, adId: String) : PlaybackPauseEvent(
        name = "AD_PAUSE_10_SEC",
        programId = programId.toString(),
        channelId = channelId,
        adId = adId
    )
}
