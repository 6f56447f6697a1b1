/*
 * Holds the settings a TeldaBex tracker runs with, and passes the shared ones up to TrackerConfig.
 * TeldaBexTrackerConfigBuilder collects mutable values that start at defaults, and build() copies
 * them into an immutable config. initialize reads interceptors and paramsBuilderActions from the
 * builder itself, because build() does not carry them into the config.
 */
package com.lanvonex.ztracker.zolagus.ad

import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder
import com.lanvonex.ztracker.zolagus.core.TrackerConfig
import tracking.util.TimestampProvider
import tracking.util.TrackerSink
import tracking.util.createTimestampProvider

data class TeldaBexTrackerConfig(
    override val isDebug: Boolean,
    override val logger: TrackerSink,
    override val timestampProvider: TimestampProvider,
    override val userAgent: String,
    override val endpoint: String,
    val isEnabled: Boolean,
    val loopPeriodInMs: Long,
    val sizeListToWatch: Int
) : TrackerConfig(isDebug, logger, timestampProvider, userAgent, endpoint) {

    /**
     * Builds TeldaBexTrackerConfig
     */
    class TeldaBexTrackerConfigBuilder<I> {
        var isDebug = false
        var isEnabled = true
        var endpoint = "https://collector.example/ad_events"
        // 10 minutes
        var loopPeriodInMs = 600_000L
        var sizeListToWatch = 10
        /**
         * The default runs TeldaBexTrackerParamsBuilder.defaultAction, which leaves appId at -1
         * unless the builder was changed earlier.
         */
        var paramsBuilderActions: (TeldaBexTrackerParamsBuilder.() -> Unit) =
            TeldaBexTrackerParamsBuilder.defaultAction
        var timestampProvider: TimestampProvider = TimestampProvider.createTimestampProvider()
            /**
             * The private setter means callers can read this provider but cannot replace it.
             */
            private set
        var logger: TrackerSink = TrackerSink.default()
        var interceptors: List<I> = emptyList()
        var userAgent = "ZTracker (KMM World!)"

        /**
         * Builds the configuration for TeldaBex Tracker
         */
        fun build(): TeldaBexTrackerConfig {
            return TeldaBexTrackerConfig(
                isDebug = isDebug,
                logger = logger,
                timestampProvider = timestampProvider,
                userAgent = userAgent,
                endpoint = endpoint,
                isEnabled = isEnabled,
                loopPeriodInMs = loopPeriodInMs,
                sizeListToWatch = sizeListToWatch
            )
        }

        companion object {
            /**
             * The type argument must be written at the call site, as in create<I>(), because no
             * parameter lets the compiler infer I.
             */
            fun <I> create(): TeldaBexTrackerConfigBuilder<I> = TeldaBexTrackerConfigBuilder()
        }
    }

    /**
     * This empty companion object gives extension functions a TeldaBexTrackerConfig.Companion
     * receiver to attach to.
     */
    companion object
}
