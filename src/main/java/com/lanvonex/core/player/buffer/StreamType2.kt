package com.lanvonex.core.player.buffer

internal enum class StreamType2 {
	LIVE, LOCAL, OTHER
}
