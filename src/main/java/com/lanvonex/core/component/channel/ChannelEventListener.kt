package com.lanvonex.core.component.channel

/**
 * Listener of the events of a linear channel, e.g. the channel that is played.
 */
interface ChannelEventListener {
    fun onEvent(event: String?)
}
