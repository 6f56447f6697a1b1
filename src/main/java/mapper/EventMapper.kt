package mapper

import converter.EventConverter

/** The Zolagus trackers take their event mapper as this [EventConverter]. */
typealias EventMapper = EventConverter
