/*
 * Pairs an in-use count with a maximum that may be null.
 */
package com.lanvonex.core.component.recording.recordingnumber

data class RecordingSize(val inUse: Int, val max: Int?)
