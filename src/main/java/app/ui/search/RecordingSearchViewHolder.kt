/*
 * Binds a recording search result into a row with its title, episode line, channel logo, thumbnail
 * and date. The episode line is hidden when the subtitle is null or empty, and the thumbnail uses
 * a placeholder drawable when no image URL is set.
 */
package app.ui.search

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import search.RecordingSearchResult
import app.base.ResourceIds
import mg.telma.tvplay.R

internal class RecordingSearchViewHolder(view: View) {
    private val title: TextView = view.findViewById(ResourceIds.list_item_search_title)
    private val episodeTitle: TextView = view.findViewById(ResourceIds.list_item_search_episode_title)
    private val channelLogo: SimpleDraweeView = view.findViewById(ResourceIds.list_item_search_channel_logo)
    private val thumbnail: SimpleDraweeView = view.findViewById(ResourceIds.list_item_search_thumbnail)
    private val subtitle: TextView = view.findViewById(ResourceIds.list_item_search_results_subtitle)

    fun bind(recordingSearchResult: RecordingSearchResult) {
        title.text = recordingSearchResult.title

        // Visibility is reset in both branches so a reused row does not keep the previous result's
        // episode line.
        if (recordingSearchResult.subtitle.isNullOrEmpty()) {
            episodeTitle.visibility = View.GONE
        } else {
            episodeTitle.text = recordingSearchResult.subtitle
            episodeTitle.visibility = View.VISIBLE
        }

        channelLogo.setImageURI(recordingSearchResult.channelLogoUrl)

        if (recordingSearchResult.imageUrl != null) {
            thumbnail.setImageURI(recordingSearchResult.imageUrl)
        } else {
            // The placeholder drawable is turned into a resource URI with Fresco's
            // ImageRequestBuilder so both cases go through setImageURI.
            val uri = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder)
                .build()
                .sourceUri

            thumbnail.setImageURI(uri)
        }

        // The bottom subtitle view carries the recording date, not the result's subtitle.
        subtitle.text = recordingSearchResult.date
    }
}
