package events

/** The AD_RESPONSE event, sent when the ads of a stream have been loaded (or failed to). */
typealias AdLoadedEvent = app.analytics.events.AdResponseEvent
