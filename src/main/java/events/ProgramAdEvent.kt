package events

/** The FAST_FORWARD event, sent when ads are loaded for a program the user fast-forwards in. */
typealias ProgramAdEvent = app.analytics.events.FastForwardEvent
