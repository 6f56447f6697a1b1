/*
 * Reports an AUDIO_CHANGE event to TrackerRegistry.paTrackers with the label sent as audio_option.
 */
package app.analytics.events

import tracking.TrackingEvent

class AudioTrackSelectedEvent(
    label: String
) : TrackingEvent(
    eventName = "AUDIO_CHANGE",
    trackers = TrackerRegistry.paTrackers,
    parameters = mapOf("audio_option" to label)
)
