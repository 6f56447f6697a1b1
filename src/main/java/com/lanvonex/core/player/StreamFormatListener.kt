/*
 * Lets implementers receive a new Format along with the StreamType it belongs to.
 */
package com.lanvonex.core.player

import com.google.android.exoplayer2.Format
import com.lanvonex.core.model.StreamType

interface StreamFormatListener {
    fun onStreamFormatChanged(streamType: StreamType, format: Format)
}
