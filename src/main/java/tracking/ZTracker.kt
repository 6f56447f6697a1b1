package tracking

import kotlinx.coroutines.Dispatchers
import tracker.Tracker
import tracking.util.TrackerSink

/** The app's tracking facade: passes each event on to the trackers it is meant for. */
interface ZTracker {

    fun track(event: TrackingEvent)

    /** Settings of the tracker built by `ZTracker { ... }`. */
    class Config {
        var isEnabled: Boolean = false
        var logger: TrackerSink = TrackerSink.noop
        val trackers: MutableList<Tracker> = mutableListOf()

        override fun toString(): String = "Config(isEnabled=$isEnabled, trackers=$trackers)"
    }

    companion object {
        /**
         * Builds a tracker from [configure]: one that forwards to the configured trackers (starting
         * those that are startable) when enabled, else one that drops every event.
         */
        operator fun invoke(configure: Config.() -> Unit): ZTracker {
            val config = Config().apply(configure)
            config.logger.write("ZTracker config: $config")
            return if (config.isEnabled) {
                CompositeTracker(config.trackers.toList(), config.logger, Dispatchers.Default)
            } else {
                NoOpTracker
            }
        }
    }
}
