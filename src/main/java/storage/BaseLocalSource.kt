package storage

/** The PA trackers name the [EventsLocalSource] so. */
typealias BaseLocalSource = EventsLocalSource
