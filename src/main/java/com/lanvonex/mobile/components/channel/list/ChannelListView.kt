package com.lanvonex.mobile.components.channel.list

import app.channelgroup.ChannelItemGroup

interface ChannelListView {
    fun showEmptyState()

    fun showChannelBlocked()

    fun showChannelUnavailable()

    fun showChannelGroups(channelItemGroups: List<ChannelItemGroup>)

    fun onChannelPlayRequested(cid: String)
}
