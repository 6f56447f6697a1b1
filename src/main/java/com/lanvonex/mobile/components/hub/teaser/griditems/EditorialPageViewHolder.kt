/*
 * Renders an editorial page teaser in the grid as a title, a detail image and a left-to-right
 * gradient overlay. The width and gradient are fixed when the holder is created. Each bind fills
 * the views and wires a click that passes the teaser's primary action and the holder's tracking
 * object to the base class listener.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ResourceIds
import colors.getColorWithAlpha
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.EditorialPageTeaser
import sylerio.ViewSize
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import ui.action.BaseTeaserViewHolder

class EditorialPageViewHolder(
    parent: View,
    teaserWidth: ViewSize,
    collectionTrackingProvider: TrackingObjectByIndex,
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {
    /**
     * Both views are resolved once in the constructor and reused across binds.
     */
    private val titleView: TextView = itemView.findViewById(ResourceIds.titleView)
    private val imageView: SimpleDraweeView = itemView.findViewById(ResourceIds.imageView)

    init {
        // A MATCH_PARENT size stretches the card to its parent; other sizes leave the layout's own
        // width untouched.
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val startColor = itemView.context.getColorWithAlpha(R.color.b200g_start, 0.8f)
        val endColor = itemView.context.getColorWithAlpha(R.color.b200g_end, 0.2f)
        // Two colour stops from the b200g start and end colours, with alpha arguments 0.8 and 0.2,
        // are drawn horizontally behind the content.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, endColor),
        )
        itemView.findViewById<View>(ResourceIds.gradientBackground).background = gradientDrawable
    }

    fun bind(teaser: EditorialPageTeaser) {
        titleView.text = teaser.title
        imageView.setImageURI(teaser.detail)

        // The listener captures this bind's teaser, so a click on a recycled view uses the latest
        // teaser, not an earlier one.
        itemView.setOnClickListener { onTeaserClicked(this, teaser, it) }
    }

    override fun unbind() = Unit

    private fun onTeaserClicked(
        holder: EditorialPageViewHolder,
        selectedTeaser: EditorialPageTeaser,
        itemView: View,
    ) {
        // A null listener makes the click a no-op; only the primary action and the tracking object
        // are sent.
        holder.listener?.onTeaserClick(selectedTeaser.actionsViewState.primaryAction, holder.getTrackingObject())
    }

    companion object
}
