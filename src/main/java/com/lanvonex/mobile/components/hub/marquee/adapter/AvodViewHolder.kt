/*
 * Binds an AvodTeaser into a marquee row: title, image, brand logo, an optional subtitle, a
 * duration in minutes and an optional action badge. It then wires two click targets to the
 * inherited listener with the inherited trackingObject. The views are looked up once, at
 * construction. Each bind call overwrites every shown value, so binding a new teaser leaves
 * nothing visible from the previous one.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import app.actions.ActionsViewState
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.teaser.model.TrackingObjectByIndex
import app.core.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.ProgramDateFormatter
import mg.telma.tvplay.R
import app.base.ResourceIds
import app.teaser3.AvodTeaser

class AvodViewHolder(
    parent: ViewGroup,
    private val dateFormatHelper: ProgramDateFormatter,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_avod_item_view_holder, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.title)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.subtitle)
    private val clickableView: View = itemView.findViewById(ResourceIds.actionButton)
    private val imageView: SimpleDraweeView = itemView.findViewById(ResourceIds.image)
    private val badgeView: TextView = itemView.findViewById(ResourceIds.actionIcon)
    private val durationView: TextView = itemView.findViewById(ResourceIds.duration)
    private val brandLogoView: SimpleDraweeView = itemView.findViewById(ResourceIds.brandLogo)

    fun bind(avodTeaser: AvodTeaser) {
        titleView.text = avodTeaser.title
        imageView.setImageURI(avodTeaser.detail)
        brandLogoView.setImageURI(avodTeaser.primaryLabel)
        subtitleView.text = avodTeaser.subtitle
        // The text is still assigned when the subtitle is null, so only the visibility hides it
        // and collapses its space.
        subtitleView.visibility = if (avodTeaser.subtitle == null) View.GONE else View.VISIBLE
        bindDuration(avodTeaser.avodVideo.durationInSec)
        bindBadge(avodTeaser.actionsViewState)

        // The action button sends the teaser's secondaryAction, while a tap anywhere else on the
        // item sends its primaryAction.
        clickableView.setOnClickListener { onPrimaryActionClick(avodTeaser, it) }
        itemView.setOnClickListener { onItemClick(avodTeaser, it) }
    }

    private fun onPrimaryActionClick(avodTeaser: AvodTeaser, view: View) {
        listener?.onTeaserClick(avodTeaser.actionsViewState.secondaryAction, trackingObject)
    }

    private fun onItemClick(avodTeaser: AvodTeaser, view: View) {
        listener?.onTeaserClick(avodTeaser.actionsViewState.primaryAction, trackingObject)
    }

    /**
     * Visibility is the value of the let block: VISIBLE when actionIcon is non-null, otherwise
     * GONE through the elvis. Text and colours change only in the visible case, so a hidden badge
     * keeps its old styling.
     */
    private fun bindBadge(actionsViewState: ActionsViewState?) = with(badgeView) {
        visibility = actionsViewState?.actionIcon?.let { actionIconId ->
            setText(actionIconId)
            if (actionsViewState.actionIconHighlighted) {
                setBackgroundResource(R.drawable.button_oval_background)
                setTextColor(ColorUtils.getColor(context, R.color.t100))
            } else {
                setBackgroundResource(R.drawable.button_oval_s100_background)
                setTextColor(ColorUtils.getColor(context, R.color.white))
            }
            View.VISIBLE
        } ?: View.GONE
    }

    private fun bindDuration(durationInSec: Long) {
        // Integer division drops leftover seconds: 3599 s gives 59 minutes, and anything under 60
        // s gives 0.
        durationView.text = dateFormatHelper.formatDurationMinutes(durationInSec / 60)
    }

    /**
     * Nothing is released here, so a recycled holder keeps its listeners until the next bind
     * replaces them.
     */
    override fun recycle() {
        // left blank intentionally
    }
}
