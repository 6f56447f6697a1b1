/*
 * Binds a show search result into a row with its title, optional episode line, channel logo, and a
 * thumbnail with a placeholder fallback. A lock icon appears when the show is not available. The
 * bottom line is built as the date and the channel title joined by " - ", and the date is replaced
 * by the airing-now string while the show runs.
 */
package app.ui.search

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import search.ShowSearchResult
import app.base.ResourceIds
import mg.telma.tvplay.R

class ShowSearchViewHolder(view: View) {
    private val root: View = view.findViewById(ResourceIds.list_item_search_root)
    private val title: TextView = view.findViewById(ResourceIds.list_item_search_title)
    private val episodeTitle: TextView = view.findViewById(ResourceIds.list_item_search_episode_title)
    private val channelLogo: SimpleDraweeView = view.findViewById(ResourceIds.list_item_search_channel_logo)
    private val thumbnail: SimpleDraweeView = view.findViewById(ResourceIds.list_item_search_thumbnail)
    private val subtitle: TextView = view.findViewById(ResourceIds.list_item_search_results_subtitle)
    private val lockIcon: ImageView = view.findViewById(ResourceIds.list_item_channel_lock)

    /**
     * SetTextI18n is suppressed because the bottom line is built by string concatenation rather
     * than from a formatted resource.
     */
    @SuppressLint("SetTextI18n")
    fun bind(showSearchResult: ShowSearchResult) {
        title.text = showSearchResult.title
        if (showSearchResult.subtitle.isNullOrEmpty()) {
            episodeTitle.visibility = View.GONE
        } else {
            episodeTitle.text = showSearchResult.subtitle
            episodeTitle.visibility = View.VISIBLE
        }
        // For example, a running show on channel "News" gives the airing-now text followed by " -
        // News", while otherwise the result's date string is used as given.
        val date = if (showSearchResult.runsNow) {
            root.context.getString(R.string.show_status_airing_now)
        } else {
            showSearchResult.date
        }
        channelLogo.setImageURI(showSearchResult.channelLogoUri)

        // Both branches set visibility so a reused row reflects the current result's availability.
        if (showSearchResult.isAvailable) {
            lockIcon.visibility = View.GONE
        } else {
            lockIcon.visibility = View.VISIBLE
        }
        if (showSearchResult.imageUrl != null) {
            thumbnail.setImageURI(showSearchResult.imageUrl)
        } else {
            val uri = ImageRequestBuilder
                .newBuilderWithResourceId(R.drawable.recording_preview_placeholder)
                .build()
                .sourceUri
            thumbnail.setImageURI(uri)
        }

        subtitle.text = "$date - ${showSearchResult.channelTitle}"
    }
}
