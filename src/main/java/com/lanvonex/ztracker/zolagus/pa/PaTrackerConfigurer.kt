package com.lanvonex.ztracker.zolagus.pa

import tracker.Tracker
import app.json.DiRegistry

/**
 * Tracker that allows configuration of the tracker params.
 */
interface PaTrackerConfigurer: Tracker {
    fun configure(paramsBuilder: (PaZolagusTrackerParams.ParamsBuilder) -> Unit) {
        val paParamsBuilder = PaZolagusTrackerParams.ParamsBuilder.getDefault()
        paramsBuilder.invoke(paParamsBuilder)
        val trackerParams = paParamsBuilder.build()
        DiRegistry.serviceLocator.register(PaZolagusTrackerParams::class) {
            trackerParams
        }
    }
}
