/*
 * Caches the five child views of one search-result row at construction and fills them from a
 * QuadeFenSearchResult in bind. The poster style decides which of two poster views is loaded and
 * shown.
 */
package app.ui.search

import android.view.View
import android.widget.TextView
import app.base.ResourceIds
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.model.ImageStyle
import mg.telma.tvplay.R
import search.QuadeFenSearchResult

class SearchResultViewHolder(view: View) {

    private val posterPortrait: SimpleDraweeView = view.findViewById(ResourceIds.posterPortrait)
    private val posterLandscape: SimpleDraweeView = view.findViewById(ResourceIds.posterLandscape)
    private val title: TextView = view.findViewById(ResourceIds.title)
    private val description: TextView = view.findViewById(ResourceIds.description)
    private val extraInfoText: TextView = view.findViewById(ResourceIds.extraInfoText)

    fun bind(quadeFenSearchResult: QuadeFenSearchResult) {
        title.text = quadeFenSearchResult.title
        // Both visibilities are set on every bind, so a row bound earlier with the other style
        // does not keep its old poster showing.
        if (quadeFenSearchResult.posterStyle == ImageStyle.PORTRAIT) {
            posterPortrait.setImageURI(quadeFenSearchResult.posterUri)
            posterPortrait.visibility = View.VISIBLE
            posterLandscape.visibility = View.GONE
        } else {
            posterLandscape.setImageURI(quadeFenSearchResult.posterUri)
            posterLandscape.visibility = View.VISIBLE
            posterPortrait.visibility = View.GONE
        }
        description.text = quadeFenSearchResult.description
        // seasonCount both selects the plural form and fills the number, e.g. 1 picks the one form
        // and 3 the other form in English.
        extraInfoText.text = extraInfoText.context.resources.getQuantityString(R.plurals.seasons, quadeFenSearchResult.seasonCount, quadeFenSearchResult.seasonCount)
    }
}
