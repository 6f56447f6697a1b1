/*
 * Builds the event tracker from the injected config, params, mapper and event sources, returning
 * DisabledTracker when the config turns tracking off and otherwise logging the settings and wiring
 * them into a PaTracker.
 */
package app.tracker

import com.lanvonex.ztracker.zolagus.core.source.remote.EventsRemoteSource
import com.lanvonex.ztracker.zolagus.pa.PaTrackerConfigurer
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerConfig
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerParams
import kotlinx.coroutines.Dispatchers
import palocal.LocalEventSource
import app.event.mapping.EventMapper

class TrackerFactory(
    private val config: ZolagusTrackerConfig,
    private val params: ZolagusTrackerParams,
    private val mapper: EventMapper,
    private val remoteSource: EventsRemoteSource,
    private val localSource: LocalEventSource,
) {

    fun createTracker(): PaTrackerConfigurer {
        // When disabled, only the disabled message is logged, and the mapper and both sources go
        // unused.
        if (!config.isEnabled) {
            config.logger.write("PaZolagusTracker is disabled")
            return DisabledTracker
        } else {
            // Config and params are logged through their string forms between banner lines before
            // the tracker is built.
            val tag = "==== PaZolagusTracker Config and Params ===="
            val logger = config.logger
            logger.write(tag)
            logger.write("Config: $config")
            logger.write("Params: $params")
            logger.write("=========================")

            // Loop size and period come straight from config, while the dispatcher is fixed to
            // Dispatchers.Default rather than passed in.
            return PaTracker(
                mapper = mapper,
                remoteSource = remoteSource,
                localSource = localSource,
                logger = config.logger,
                loopSize = config.sizeListToWatch,
                periodInMs = config.loopPeriodInMs,
                dispatcher = Dispatchers.Default
            )
        }
    }
}
