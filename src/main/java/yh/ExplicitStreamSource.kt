package yh

import app.recording.settings.ChannelData
import datasource.ZappingDataSource
import datasource.ZappingStream

/**
 * A source of the one [stream] the user chose explicitly, e.g. a stream that is not DRM
 * protected: there is nothing to zap to from it. Its channel is not known to the source.
 */
class ExplicitStreamSource(val stream: ZappingStream) : ZappingDataSource {

    override fun count(): Int = 1

    override fun streamAt(index: Int): ZappingStream? = if (index == 0) stream else null

    override fun channelAt(index: Int): ChannelData? = null
}
