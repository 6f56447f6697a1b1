package datasource

import app.recording.settings.ChannelData

/**
 * The ordered streams the player zaps through (swipes in the player, pages in the cast
 * controller), each with the channel it plays.
 */
interface ZappingDataSource {

    /** Number of streams. */
    fun count(): Int

    /** Number of streams, as [count]. */
    fun size(): Int = count()

    /** The stream at [index], or null when there is none. */
    fun streamAt(index: Int): ZappingStream?

    /** The channel of the stream at [index], or null when there is none. */
    fun channelAt(index: Int): ChannelData?

    /** Position of [stream], or -1 when this source does not hold it. */
    fun indexOfStream(stream: ZappingStream): Int =
        (0 until count()).indexOfFirst { streamAt(it) == stream }

    /** Position of the stream of [channel], or -1 when this source does not hold it. */
    fun indexOfChannel(channel: ChannelData): Int = indexOf(channel.cid)

    /** Position of the stream of the channel with [cid], or -1 when this source does not hold it. */
    fun indexOf(cid: String?): Int =
        if (cid == null) -1 else (0 until count()).indexOfFirst { streamAt(it)?.cid == cid }

    /** Whether this source holds [stream]. */
    fun containsStream(stream: ZappingStream): Boolean = indexOfStream(stream) != -1
}
