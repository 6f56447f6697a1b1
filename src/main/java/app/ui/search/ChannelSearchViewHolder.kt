/*
 * Binds a channel search result into a row with its logo and title, plus a lock icon that is shown
 * only when the channel is not available.
 */
package app.ui.search

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import search.ChannelSearchResult
import app.base.ResourceIds

class ChannelSearchViewHolder(view: View) {
    private val name: TextView = view.findViewById(ResourceIds.list_item_channel_name)
    private val icon: SimpleDraweeView = view.findViewById(ResourceIds.list_item_channel_icon)
    private val lockIcon: TextView = view.findViewById(ResourceIds.list_item_channel_lock_icon)

    fun bind(channelSearchResult: ChannelSearchResult) {
        icon.setImageURI(channelSearchResult.logoUri)
        name.text = channelSearchResult.title
        // Set in both directions on every bind so a reused row never keeps a stale lock state.
        lockIcon.visibility = if (channelSearchResult.isAvailable) View.GONE else View.VISIBLE
    }
}
