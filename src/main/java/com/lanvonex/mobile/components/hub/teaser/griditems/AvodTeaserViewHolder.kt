/*
 * Fills one grid card from an AvodTeaser. It sets the title, the subtitle, the duration in
 * minutes, the background, the live thumbnail, the logo, the play button styling and the click
 * routing. Views are looked up once when the holder is built, and each bind() call rewrites them
 * for the current teaser. A click on the whole card sends the primary action, and a click on the
 * lower container sends the secondary action. The more-info view hands the whole teaser to
 * onAction. unbind() releases the live thumbnail that bind() started.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.live.LiveThumbImageView
import app.actions.ActionsViewState
import app.base.ResourceIds
import mg.telma.tvplay.R
import app.core.ColorUtils
import app.teaser.model.TrackingObjectByIndex
import sylerio.ViewSize
import app.teaser3.AvodTeaser
import ui.action.BaseTeaserViewHolder

class AvodTeaserViewHolder(
    parent: View,
    teaserWidth: ViewSize,
    collectionTrackingProvider: TrackingObjectByIndex,
    private val dateFormatHelper: ProgramDateFormatter
) : BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ResourceIds.itemTitle)
    private val subtitleView: TextView = itemView.findViewById(ResourceIds.itemSubtitle)
    private val durationView: TextView = itemView.findViewById(ResourceIds.itemDurationTextView)
    private val lowerCardContainer: ViewGroup = itemView.findViewById<ConstraintLayout>(ResourceIds.itemLowerCardContainer)
    private val liveThumbView: LiveThumbImageView = itemView.findViewById(ResourceIds.itemLiveThumbImageView)
    private val logoView: SimpleDraweeView = itemView.findViewById(ResourceIds.itemLogoDraweeView)
    private val playButtonView: TextView = itemView.findViewById(ResourceIds.itemPlayButtonTextView)
    private val moreInfoView: TextView = itemView.findViewById(ResourceIds.moreInfoTextView)

    /**
     * Only MATCH_PARENT changes the width, and then the card fills its parent. This assumes the
     * item view already has layout params when the holder is built.
     */
    init {
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The detail URL is set on the presenter before bind(), so the thumbnail binds against the new
     * image. unbind() on the holder later reverses this bind.
     */
    private fun bindLiveThumb(avodTeaser: AvodTeaser) {
        with(liveThumbView) {
            liveThumbImageViewPresenter.setImageUrl(avodTeaser.detail)
            bind()
        }
    }

    /**
     * The view is shown for every teaser. A click passes the whole teaser, not a single action,
     * and does nothing while listener is null.
     */
    private fun bindMoreInfo(avodTeaser: AvodTeaser) {
        with(moreInfoView) {
            isVisible = true
            setOnClickListener { listener?.onAction(avodTeaser) }
        }
    }

    /**
     * number is used as a drawable resource id. When it is null, no call is made, so a recycled
     * card keeps its earlier background.
     */
    private fun bindBackground(avodTeaser: AvodTeaser) {
        avodTeaser.number?.let { lowerCardContainer.setBackgroundResource(it) }
    }

    /**
     * Nothing changes when actionIcon is null, so the button keeps its text, colours and
     * visibility from the layout or an earlier bind. Highlighted uses the plain oval with t100
     * text, otherwise the s100 oval with white text.
     */
    private fun bindPlayButton(actionsViewState: ActionsViewState) {
        actionsViewState.actionIcon?.let {
            with(playButtonView) {
                setText(it)
                if (actionsViewState.actionIconHighlighted) {
                    setBackgroundResource(R.drawable.button_oval_background)
                    setTextColor(ColorUtils.getColor(context, R.color.t100))
                } else {
                    setBackgroundResource(R.drawable.button_oval_s100_background)
                    setTextColor(ColorUtils.getColor(context, R.color.white))
                }
                isVisible = true
            }
        }
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder fires actions for the current
     * teaser. The tracking object is read at click time, not at bind time.
     */
    private fun bindClickListeners(avodTeaser: AvodTeaser) {
        itemView.setOnClickListener {
            listener?.onTeaserClick(avodTeaser.actionsViewState.primaryAction, getTrackingObject())
        }
        lowerCardContainer.setOnClickListener {
            listener?.onTeaserClick(avodTeaser.actionsViewState.secondaryAction, getTrackingObject())
        }
    }

    fun bind(avodTeaser: AvodTeaser) {
        with(avodTeaser) {
            titleView.text = title
            subtitleView.text = subtitle
            // The duration is converted from seconds to minutes by dividing by 60. With
            // whole-number seconds the remainder is dropped, so 119 seconds gives 1 and 59 gives
            // 0.
            val durationMinutes = (avodVideo.durationInSec / 60)
            durationView.text = dateFormatHelper.formatDurationMinutes(durationMinutes)
            bindMoreInfo(this)
            bindBackground(this)
            bindLiveThumb(this)
            logoView.setImageURI(primaryLabel)
            bindPlayButton(actionsViewState)
            bindClickListeners(this)
        }
    }

    /**
     * The live thumbnail is the only view released here, because the other views are overwritten
     * by the next bind.
     */
    override fun unbind() {
        liveThumbView.unbind()
    }
}
