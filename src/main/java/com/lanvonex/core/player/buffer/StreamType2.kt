/*
 * Declares BufferType, a fixed set of three buffer categories.
 */
package com.lanvonex.core.player.buffer

enum class BufferType {
	LIVE, LOCAL, OTHER
}
