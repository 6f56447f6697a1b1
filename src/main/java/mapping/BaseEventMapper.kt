package mapping

import app.event.mapping.EventMapper

/** The PA trackers name the Zolagus [EventMapper] so. */
typealias BaseEventMapper = EventMapper
