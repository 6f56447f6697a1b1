package tracking

import app.tracking.TrackingDispatcher

/** The name the player screens use for the [TrackingDispatcher] they send their hits through. */
typealias TrackingHelper = TrackingDispatcher
