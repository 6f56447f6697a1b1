package events

/** The AD_COMPLETE event, sent when an ad of a stream has been watched to its end. */
typealias AdCompletionEvent = app.analytics.events.AdCompleteEvent
