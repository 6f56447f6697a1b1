/*
 * Looks up ZolagusTrackerParams in DiRegistry's dependency map on every call. It throws
 * IllegalArgumentException when that entry is missing or is not a DependencyProvider.
 */
package app.event.mapping

import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerParams
import app.json.DiRegistry
import provider.DependencyProvider

class ParametersProvider()  {

    fun getParameters(): ZolagusTrackerParams {
        val provider = DiRegistry.Container.dependencies[ZolagusTrackerParams::class] as? DependencyProvider<*>
                ?: throw IllegalArgumentException("Unable to get dependency[${ZolagusTrackerParams::class.simpleName}]")
        return provider.value as ZolagusTrackerParams
    }

}
