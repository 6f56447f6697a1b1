/*
 * Builds the tracker from dependencies already registered in DiRegistry.serviceLocator, so create
 * must register them first. Each private property is a getter, so every access repeats its lookup.
 * createTracker reads each one once to hand PaBasedTracker its config, params, task model and both
 * event sources. The obtain functions share one pattern: fetch the entry by its class key, require
 * it to be a Lazy, then read its value and cast it.
 */
package com.lanvonex.ztracker.zolagus.pa

import com.lanvonex.ztracker.zolagus.core.di.ServiceLocator
import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import app.json.DiRegistry
import impl.PaBasedTracker
import storage.EventsLocalSource
import task.RecurrentTaskModel

/**
 * Exposes the [PaTrackerConfigurer] built from the registered dependencies.
 * @return [PaTrackerConfigurer] instance.
 */
fun createTracker(): PaTrackerConfigurer {
    // The holder names are getters, not stored values, so each argument here triggers a fresh
    // registry lookup at this call.
    return PaBasedTracker(
        paZolagusTrackerConfig = PaTrackerConfigHolder,
        paZolagusTrackerParams = PaTrackerParamsHolder,
        paRecurrentTaskModel = PaRecurrentTaskModel,
        eventsRemoteSource = PaZolagusEventsRemoteSource,
        paZolagusEventsLocalSource = PaZolagusEventsLocalSource
    ).create()
}

private val PaTrackerConfigHolder: PaZolagusTrackerConfig
    get() = obtainConfig(DiRegistry.serviceLocator)

private val PaTrackerParamsHolder: PaZolagusTrackerParams
    get() = obtainParams(DiRegistry.serviceLocator)

private val PaRecurrentTaskModel: RecurrentTaskModel
    get() = obtainRecurrentTasksModel(DiRegistry.serviceLocator)

private val PaZolagusEventsLocalSource: EventsLocalSource
    get() = obtainLocalSource(DiRegistry.serviceLocator)

private val PaZolagusEventsRemoteSource: EventsRemoteSource
    get() = obtainRemoteSource(DiRegistry.serviceLocator)

/**
 * This is called through PaTrackerConfigHolder, so it runs on every read of that property.
 */
private fun obtainConfig(serviceLocator: ServiceLocator): PaZolagusTrackerConfig {
    // A missing entry and an entry that is not a Lazy both end in an IllegalArgumentException that
    // names the class.
    val configDepProvider =
        serviceLocator.dependencies[PaZolagusTrackerConfig::class] as? Lazy<*>
            ?: throw IllegalArgumentException(
                "Unable to get dependency[${PaZolagusTrackerConfig::class.simpleName}]"
            )
    // Reading value yields the registered instance. A value of any other type fails this cast with
    // a ClassCastException.
    return configDepProvider.value as PaZolagusTrackerConfig
}

private fun obtainParams(serviceLocator: ServiceLocator): PaZolagusTrackerParams {
    val paramsDepProvider =
        serviceLocator.dependencies[PaZolagusTrackerParams::class] as? Lazy<*>
            ?: throw IllegalArgumentException(
                "Unable to get dependency[${PaZolagusTrackerParams::class.simpleName}]"
            )
    return paramsDepProvider.value as PaZolagusTrackerParams
}

private fun obtainRecurrentTasksModel(serviceLocator: ServiceLocator): RecurrentTaskModel {
    val taskModelDepProvider =
        serviceLocator.dependencies[RecurrentTaskModel::class] as? Lazy<*>
            ?: throw IllegalArgumentException(
                "Unable to get dependency[${RecurrentTaskModel::class.simpleName}]"
            )
    return taskModelDepProvider.value as RecurrentTaskModel
}

private fun obtainLocalSource(serviceLocator: ServiceLocator): EventsLocalSource {
    val localSourceProvider =
        serviceLocator.dependencies[EventsLocalSource::class] as? Lazy<*>
            ?: throw IllegalArgumentException(
                "Unable to get dependency[${EventsLocalSource::class.simpleName}]"
            )
    return localSourceProvider.value as EventsLocalSource
}

private fun obtainRemoteSource(serviceLocator: ServiceLocator): EventsRemoteSource {
    val remoteSourceDepProvider =
        serviceLocator.dependencies[EventsRemoteSource::class] as? Lazy<*>
            ?: throw IllegalArgumentException(
                "Unable to get dependency[${EventsRemoteSource::class.simpleName}]"
            )
    return remoteSourceDepProvider.value as EventsRemoteSource
}
