/*
 * Binds an external content search result into a row. It copies the title, subtitle and
 * call-to-action text and loads the brand logo and image into Fresco views.
 */
package app.ui.search

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import search.ExternalContentSearchResult
import mg.telma.tvplay.R

class ExternalContentSearchViewHolder(view: View) {
    private val title: TextView = view.findViewById(R.id.list_item_search_title)
    private val episodeTitle: TextView = view.findViewById(R.id.list_item_search_episode_title)
    private val channelLogo: SimpleDraweeView = view.findViewById(R.id.list_item_search_channel_logo)
    private val thumbnail: SimpleDraweeView = view.findViewById(R.id.list_item_search_thumbnail)
    private val subtitle: TextView = view.findViewById(R.id.list_item_search_results_subtitle)

    fun bind(externalContentSearchResult: ExternalContentSearchResult) {
        title.text = externalContentSearchResult.title
        // The result's subtitle goes into the episode title view, while the bottom subtitle view
        // shows the call to action.
        episodeTitle.text = externalContentSearchResult.subtitle
        subtitle.text = externalContentSearchResult.callToAction

        channelLogo.setImageURI(externalContentSearchResult.brandLogoUri)

        thumbnail.setImageURI(externalContentSearchResult.imageUri)
    }
}
