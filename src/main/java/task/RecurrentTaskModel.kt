package task

import app.event.mapping.EventMapper

/** The PA tracker setup registers and looks up its [EventMapper] under this name. */
typealias RecurrentTaskModel = EventMapper
