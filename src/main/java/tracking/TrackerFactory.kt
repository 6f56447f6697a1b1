/*
 * Builds the app's tracker from its config, first logging the whole config between banner lines.
 * When tracking is enabled it returns a CompositeTracker over the configured trackers, which
 * starts the startable ones at once. Otherwise it returns the shared NoOpTracker.
 */
package tracking

import kotlinx.coroutines.CoroutineDispatcher
import tracking.ZTracker.Config as TrackerConfig
import tracking.ZTracker

class TrackerFactory(
    private val config: TrackerConfig,
    private val dispatcher: CoroutineDispatcher
) {
    fun createTracker(): ZTracker {
        config.logger.write("==== ZTracker Config ====")
        config.logger.write(config.toString())
        config.logger.write("=========================")

        return if (config.isEnabled) {
            config.logger.write("ZTrackerFactory[create]: ZTracker is enabled")
            CompositeTracker(
                config.trackers,
                config.logger,
                dispatcher
            )
        } else {
            config.logger.write("ZTrackerFactory[create]: ZTracker is disabled")
            NoOpTracker
        }
    }
}
