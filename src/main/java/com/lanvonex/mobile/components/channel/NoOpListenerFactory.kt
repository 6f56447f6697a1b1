/*
 * Supplies a ChannelEventListener whose onEvent ignores every event, for callers that need a
 * listener but no reaction.
 */
package com.lanvonex.mobile.components.channel

import com.lanvonex.core.component.channel.ChannelEventListener

class NoOpListenerFactory {
    fun createNoOpListener(): ChannelEventListener = NoOpListener()

    class NoOpListener internal constructor() : ChannelEventListener {
        override fun onEvent(event: String?) {
        }
    }
}
