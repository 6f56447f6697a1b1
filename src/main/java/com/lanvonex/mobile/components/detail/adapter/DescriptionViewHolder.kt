/*
 * Binds a description and a metadata line into a pager page and hides each one when it is null or
 * blank. After layout it checks whether the description's last line is ellipsized. If it is, a
 * "more" label appears and tapping the description switches between unlimited lines and four
 * lines.
 */
package com.lanvonex.mobile.components.detail.adapter

import android.view.View
import android.widget.TextView
import mg.telma.tvplay.R
import views.afterLayout

class DescriptionViewHolder(private val itemView: View) {
    private val descriptionView: TextView = itemView.findViewById(R.id.descriptionView)
    private val moreLabel: TextView = itemView.findViewById(R.id.movie_details_description_more)
    private val metadataView: TextView = itemView.findViewById(R.id.metadataView)

    /**
     * @return true if the last line of the description is ellipsized
     */
    private fun isEllipsized(): Boolean {
        // Before the view has a layout, nothing counts as ellipsized.
        val layout = descriptionView.layout ?: return false
        val lines = layout.lineCount
        val ellipsisCount =
            if (lines > 0) layout.getEllipsisCount(lines - 1) else 0
        return ellipsisCount > 0
    }

    private fun setExpandable(expandable: Boolean) {
        moreLabel.visibility = if (expandable) View.VISIBLE else View.GONE
        if (expandable) {
            descriptionView.setOnClickListener {
                // The label's visibility doubles as the expanded state: visible means collapsed,
                // so a tap expands the text and hides the label, and the next tap goes back to
                // four lines.
                if (moreLabel.visibility == View.VISIBLE) {
                    descriptionView.maxLines = Int.MAX_VALUE
                    moreLabel.visibility = View.GONE
                } else {
                    descriptionView.maxLines = 4
                    moreLabel.visibility = View.VISIBLE
                }
            }
        } else {
            // Clearing the listener stops a short description from reacting to taps.
            descriptionView.setOnClickListener(null)
        }
    }

    fun bindDescription(data: DetailsPagerAdapter.DetailsItem.Description) {
        metadataView.text = data.metadata
        metadataView.visibility = if (data.metadata.isNullOrBlank()) View.GONE else View.VISIBLE

        // description
        descriptionView.afterLayout {
            // The expandable state is decided from measured text, not from the length of the
            // string.
            setExpandable(isEllipsized())
        }

        descriptionView.text = data.description
        descriptionView.visibility =
            if (data.description.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
