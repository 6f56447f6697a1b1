/*
 * Takes an already built mapper and remote and local sources, and picks one of two tracker
 * implementations by config.isEnabled, logging the choice through the config's logger.
 */
package impl

import app.tracker.AdTracker
import app.tracker.DisabledAdTracker
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTracker
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams
import com.lanvonex.ztracker.zolagus.ad.internal.EventMapper
import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import kotlinx.coroutines.Dispatchers
import storage.LocalSource

/**
 * Builds the TeldaBex ad tracker from its registered dependencies: one that drops every event
 * when the config disables it, else one that syncs its events every loop period.
 */
class AdZolagusTrackerBuilder(
    private val config: TeldaBexTrackerConfig,
    private val params: TeldaBexTrackerParams,
    private val mapper: EventMapper,
    private val remoteSource: EventsRemoteSource,
    private val localSource: LocalSource
) {

    fun build(): TeldaBexTracker {
        val logger = config.logger
        // When disabled, only this line is logged, and the params, mapper and sources go unused.
        if (!config.isEnabled) {
            logger.write("TeldaBexTracker is disabled")
            return DisabledAdTracker(logger)
        }
        // Config and params are written through their toString, once for each build.
        logger.write("==== TeldaBexTracker Config and Params ====")
        logger.write("Config: $config")
        logger.write("Params: $params")
        logger.write("=========================")

        // The loop size comes from sizeListToWatch and the period from loopPeriodInMs, and the
        // tracker's work runs on Dispatchers.Default rather than the main thread.
        return AdTracker(
            mapper = mapper,
            remoteSource = remoteSource,
            localSource = localSource,
            logger = logger,
            loopSize = config.sizeListToWatch,
            periodInMs = config.loopPeriodInMs,
            dispatcher = Dispatchers.Default
        )
    }
}
