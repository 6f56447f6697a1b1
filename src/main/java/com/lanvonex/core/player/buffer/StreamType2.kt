/*
 * Distinguishes live, local and all other stream buffer types.
 */
package com.lanvonex.core.player.buffer

internal enum class BufferType {
	LIVE, LOCAL, OTHER
}
