/*
 * Picks the PA tracker the app gets by reading the enabled flag of the config. When it is
 * disabled, the code logs one line and returns the shared DisabledTracker, and it uses none of the
 * other dependencies. When it is enabled, it logs the config and params through their string forms
 * and builds a PaTracker. That tracker stores events through the local source and sends them
 * through the remote source, with its loop size and period taken from the config.
 */
package impl

import app.tracker.DisabledTracker
import app.tracker.PaTracker
import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import com.lanvonex.ztracker.zolagus.pa.PaTrackerConfigurer
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerConfig
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerParams
import kotlinx.coroutines.Dispatchers
import storage.EventsLocalSource
import task.RecurrentTaskModel

/**
 * Builds the PA Zolagus tracker from its registered dependencies: one that drops every event
 * when the config disables it, else one that syncs its events every loop period.
 */
class PaBasedTracker(
    private val paZolagusTrackerConfig: ZolagusTrackerConfig,
    private val paZolagusTrackerParams: ZolagusTrackerParams,
    private val paRecurrentTaskModel: RecurrentTaskModel,
    private val eventsRemoteSource: EventsRemoteSource,
    private val paZolagusEventsLocalSource: EventsLocalSource
) {

    fun create(): PaTrackerConfigurer {
        val logger = paZolagusTrackerConfig.logger
        // The check comes first, so a disabled tracker never prints its config or params.
        if (!paZolagusTrackerConfig.isEnabled) {
            logger.write("PaZolagusTracker is disabled")
            return DisabledTracker
        }
        logger.write("==== PaZolagusTracker Config and Params ====")
        logger.write("Config: $paZolagusTrackerConfig")
        logger.write("Params: $paZolagusTrackerParams")
        logger.write("=========================")

        // The loop runs on Dispatchers.Default, off the main thread; loopSize comes from
        // sizeListToWatch and periodInMs from loopPeriodInMs.
        return PaTracker(
            mapper = paRecurrentTaskModel,
            remoteSource = eventsRemoteSource,
            localSource = paZolagusEventsLocalSource,
            logger = logger,
            loopSize = paZolagusTrackerConfig.sizeListToWatch,
            periodInMs = paZolagusTrackerConfig.loopPeriodInMs,
            dispatcher = Dispatchers.Default
        )
    }
}
