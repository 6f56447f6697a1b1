/*
 * Base for loaders that produce grouped channel data, keeping a shared map from channel cid to
 * ChannelData that subclasses fill by indexing a channel list and merging it into the cache.
 */
package app.channel

import android.content.Context
import app.data.ChannelCursorMapper
import app.data.NetworkState
import app.recording.settings.ChannelData
import app.recording.settings.ChannelDataGroup
import com.google.common.collect.Maps
import session2.SessionManager

abstract class ChannelDataLoader(
    context: Context,
    loaderId: Int,
    val channelCursorExtractor: ChannelCursorMapper,
    private val zSessionManager: SessionManager,
    private val connectivityProvider: NetworkState
) : CollectionLoader<List<ChannelDataGroup>>(context, loaderId) {

    val channelCache: MutableMap<String, ChannelData> = HashMap<String, ChannelData>()

    private fun getChannelId(channelData: ChannelData?): String? {
        return channelData?.cid
    }

    fun indexChannelsById(liveChannelList: List<ChannelData>): Map<String, ChannelData> {
        // Guava's uniqueIndex keys each channel by cid and throws if two channels share one, so
        // the input must have distinct ids.
        return Maps.uniqueIndex<String, ChannelData>(liveChannelList
        ) { obj: ChannelData -> obj.cid }
    }

    fun addToChannelCache(allChannelMap: Map<String, ChannelData>) {
        channelCache.putAll(allChannelMap)
    }
}
