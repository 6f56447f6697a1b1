/*
 * Abstract holder of tracker settings: debug flag, log sink, timestamp provider, user agent and
 * endpoint, each open.
 */
package com.lanvonex.ztracker.zolagus.core

import tracking.util.TimestampProvider
import tracking.util.TrackerSink

abstract class TrackerConfig(
    open val isDebug: Boolean,
    open val logger: TrackerSink,
    open val timestampProvider: TimestampProvider,
    open val userAgent: String,
    open val endpoint: String

)
