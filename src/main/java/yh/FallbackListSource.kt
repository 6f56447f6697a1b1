package yh

import app.recording.settings.ChannelData
import datasource.ZappingDataSource
import datasource.ZappingStream

/**
 * The channel list [source] with the current [stream], which the list does not hold, put in
 * front of it, so that the user can zap from the stream into the list.
 */
class FallbackListSource(val source: ZappingChannelList, val stream: ZappingStream) : ZappingDataSource {

    override fun count(): Int = source.count() + 1

    override fun streamAt(index: Int): ZappingStream? =
        if (index == 0) stream else source.streamAt(index - 1)

    override fun channelAt(index: Int): ChannelData? =
        if (index == 0) source.channelAt(source.indexOf(stream.cid)) else source.channelAt(index - 1)
}
