/*
 * Describes a channel search result: its title, logo, availability flag, channel data and
 * triggered action.
 */
package search

import android.net.Uri
import app.recording.settings.ChannelData

data class ChannelSearchResult(
    val title: String,
    val logoUri: Uri?,
    val isAvailable: Boolean,
    val channelData: ChannelData,
    override val searchAction: SearchAction
) : SearchResult(searchAction)
