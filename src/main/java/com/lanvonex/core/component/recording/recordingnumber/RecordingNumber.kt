/*
 * Holds one usage snapshot: an optional duration part and the size part.
 */
package com.lanvonex.core.component.recording.recordingnumber

data class RecordingNumber(
    val recordingDuration: RecordingDuration?,
    val recordingSize: RecordingSize
)
