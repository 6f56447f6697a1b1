/*
 * Reads the tracker params from the service locator on every call, with no caching.
 */
package com.lanvonex.ztracker.zolagus.ad.internal

import app.json.teldaBexLocator
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams
import provider.DependencyProvider

/** Gives the ad tracker the [TeldaBexTrackerParams] registered in its service locator. */
class ParametersProvider {

    fun getParameters(): TeldaBexTrackerParams {
        // Throws when nothing is registered under the params class or the entry is not a
        // DependencyProvider; the cast below fails for a value of another type.
        val provider = teldaBexLocator.dependencies[TeldaBexTrackerParams::class] as? DependencyProvider<*>
            ?: throw IllegalArgumentException("Unable to get dependency[${TeldaBexTrackerParams::class.simpleName}]")
        return provider.value as TeldaBexTrackerParams
    }
}
