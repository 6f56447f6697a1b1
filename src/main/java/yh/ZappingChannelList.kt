package yh

import app.recording.settings.ChannelData
import com.lanvonex.mobile.views.ChannelListSelectorData
import datasource.ZappingDataSource
import datasource.ZappingStream

/**
 * The channels the user can zap through, in the order of the channel list, each with the stream
 * of the program it shows now.
 */
class ZappingChannelList(private val items: List<ChannelListSelectorData>) : ZappingDataSource {

    override fun count(): Int = items.size

    override fun streamAt(index: Int): ZappingStream? = items.getOrNull(index)?.zappingItem

    override fun channelAt(index: Int): ChannelData? = items.getOrNull(index)?.channelData
}
