/*
 * Defines a PAGE_OPEN event for TrackerRegistry.paTrackers with one singleton per screen. Every
 * case differs only in the page_name string passed to the base constructor, and all cases share
 * one event name. Adding a page means adding one more object here.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class TrackingEvents(page: String) : TrackingEvent(
    eventName = "PAGE_OPEN",
    trackers = TrackerRegistry.paTrackers,
    parameters = mapOf("page_name" to page)
) {

    object StartPageOpenEvent : TrackingEvents(page = "start page")

    /**
     * Despite its name, this object sends page_name "operator shop".
     */
    object TrackingEventGroup : TrackingEvents(page = "operator shop")

    object GuidePageOpenEvent : TrackingEvents(page = "guide")

    object LivePreviewPageOpenEvent : TrackingEvents(page = "live preview")

    object VodPageOpenEvent : TrackingEvents(page = "vod")

    object HighlightsPageOpenEvent : TrackingEvents(page = "highlights")

    object PinPageOpenEvent : TrackingEvents(page = "pin")

    object SearchPageOpenEvent : TrackingEvents(page = "search")

    object ChannelsPageOpenEvent : TrackingEvents(page = "channels")

    object RecordingsPageOpenEvent : TrackingEvents(page = "recordings")

    object SettingsPageOpenEvent : TrackingEvents(page = "settings")
}
