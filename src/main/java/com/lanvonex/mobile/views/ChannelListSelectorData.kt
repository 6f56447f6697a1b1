/*
 * Pairs a channel's data with its zapping stream for selection.
 */
package com.lanvonex.mobile.views

import app.recording.settings.ChannelData
import datasource.ZappingStream

data class ChannelListSelectorData(val channelData: ChannelData, val zappingItem: ZappingStream)
