package yh

import app.recording.settings.ChannelData
import datasource.ZappingDataSource
import datasource.ZappingStream

/**
 * The channel list [source] in which the preferred [stream] (e.g. a replay) takes the place of the
 * stream of its channel; when the list does not hold its channel, the stream comes in front of it.
 */
class PreferredListSource(val source: ZappingChannelList, val stream: ZappingStream) : ZappingDataSource {

    private val channelIndex: Int = source.indexOf(stream.cid)

    override fun count(): Int = if (channelIndex == -1) source.count() + 1 else source.count()

    override fun streamAt(index: Int): ZappingStream? = when {
        channelIndex == -1 -> if (index == 0) stream else source.streamAt(index - 1)
        index == channelIndex -> stream
        else -> source.streamAt(index)
    }

    override fun channelAt(index: Int): ChannelData? = when {
        channelIndex == -1 -> if (index == 0) null else source.channelAt(index - 1)
        else -> source.channelAt(index)
    }
}
