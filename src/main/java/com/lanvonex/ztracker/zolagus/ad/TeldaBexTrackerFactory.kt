/*
 * Builds the tracker from five provider() calls on teldaBexLocator, so it depends on the
 * registrations that initialize makes.
 */
package com.lanvonex.ztracker.zolagus.ad

import app.json.teldaBexLocator
import impl.AdZolagusTrackerBuilder

internal fun createTracker(): TeldaBexTracker = teldaBexLocator.run {
    AdZolagusTrackerBuilder(
        provider(),
        provider(),
        provider(),
        provider(),
        provider()
    ).build()
}
