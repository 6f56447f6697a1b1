/*
 * Pairs the playlist duration in use with the allowed maximum duration.
 */
package com.lanvonex.core.component.recording.recordingnumber

import org.joda.time.Duration

data class RecordingDuration(
    val inUse: Duration,
    val max: Duration
)
