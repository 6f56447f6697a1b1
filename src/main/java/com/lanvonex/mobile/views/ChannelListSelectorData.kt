package com.lanvonex.mobile.views

import app.recording.settings.ChannelData
import zapping.ZappingStream

data class ChannelListSelectorData(val channelData: ChannelData, val zappingItem: ZappingStream)
