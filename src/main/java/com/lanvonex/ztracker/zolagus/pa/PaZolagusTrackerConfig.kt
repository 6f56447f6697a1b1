/*
 * Holds the tracker settings and a mutable builder that supplies their defaults.
 * ZolagusTrackerConfig passes five shared fields up to TrackerConfig and adds the enabled flag,
 * loop period and list size. ConfigBuilder.build copies its current fields into a new instance.
 * Interceptors and paramsAction live only on the builder; create reads them, and they are not
 * carried into the config.
 */
package com.lanvonex.ztracker.zolagus.pa

import com.lanvonex.ztracker.zolagus.core.TrackerConfig
import tracking.util.TimestampProvider
import tracking.util.TrackerSink
import tracking.util.createTimestampProvider

data class ZolagusTrackerConfig(
    override val isDebug: Boolean,
    override val logger: TrackerSink,
    override val timestampProvider: TimestampProvider,
    override val userAgent: String,
    override val endpoint: String,
    val isEnabled: Boolean,
    val loopPeriodInMs: Long,
    val sizeListToWatch: Int
) : TrackerConfig(
    isDebug,
    logger,
    timestampProvider,
    userAgent,
    endpoint
) {
    companion object {

    }

    class ConfigBuilder<I> {
        companion object {
            private val defaultBuilder = ConfigBuilder<Any>()
            fun <I>newBuilder() = ConfigBuilder<I>()
        }
        var debugEnabled: Boolean = false
        var logger = TrackerSink.none()
        var paramsAction: (ZolagusTrackerParams.ParamsBuilder) -> Unit =
            ZolagusTrackerParams.ParamsBuilder.getDefaultAction()
        /**
         * The user agent and timestamp provider are private and fixed, so callers cannot override
         * them through the builder.
         */
        private val userAgent = "ZTracker (KMM World!)"
        private val timestampProvider = TimestampProvider.createTimestampProvider()
        var endpoint = "https://events.example/pa_events"
        var isEnabled: Boolean = true
        /**
         * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
         */
        var loopPeriodInMs = 10 * 60 * 1000L
        var sizeListToWatch = 10
        var interceptors: List<I> = emptyList()


        fun build(): ZolagusTrackerConfig = ZolagusTrackerConfig(
            isDebug = debugEnabled,
            logger = logger,
            timestampProvider = timestampProvider,
            userAgent = userAgent,
            endpoint = endpoint,
            isEnabled = isEnabled,
            loopPeriodInMs = loopPeriodInMs,
            sizeListToWatch = sizeListToWatch
        )
    }
}

/** The name the PA tracker setup gives to [ZolagusTrackerConfig]. */
typealias PaZolagusTrackerConfig = ZolagusTrackerConfig
