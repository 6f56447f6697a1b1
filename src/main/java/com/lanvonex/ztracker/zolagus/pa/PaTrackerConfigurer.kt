/*
 * Lets a caller change the tracker params after setup. configure runs the lambda on the builder
 * from getDefault, builds once, and registers a provider that returns that built snapshot.
 */
package com.lanvonex.ztracker.zolagus.pa

import tracker.Tracker
import app.json.DiRegistry

/**
 * Tracker that allows configuration of the tracker params.
 */
interface PaTrackerConfigurer: Tracker {
    fun configure(paramsBuilder: (ZolagusTrackerParams.ParamsBuilder) -> Unit) {
        val paParamsBuilder = ZolagusTrackerParams.ParamsBuilder.getDefault()
        paramsBuilder.invoke(paParamsBuilder)
        val trackerParams = paParamsBuilder.build()
        DiRegistry.serviceLocator.register(PaZolagusTrackerParams::class) {
            trackerParams
        }
    }
}
