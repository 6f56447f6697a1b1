package com.lanvonex.core.player.buffer

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

class BufferLoadControls {

	companion object {
		val minBufferMs = 1600
		val maxBufferMs = 1600

		fun createLoadControl(bufferSize: Int): LoadControl {
			// Same clamped duration is used as both minimum and maximum buffer
			val bufferDurationMs = bufferSize.coerceIn(8000, 50000)
			return DefaultLoadControl.Builder()
				.setBufferDurationsMs(
					bufferDurationMs,
					bufferDurationMs,
					maxBufferMs,
					minBufferMs)
				.createDefaultLoadControl()
		}
	}
}
