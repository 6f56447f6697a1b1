/*
 * Fills one marquee row with a VOD movie teaser and styles the extra-info ribbon, its icon, the
 * watched progress, a brand logo and the availability state. bind sets up the click handlers
 * first, then the image and title, then hands each remaining teaser field to a helper. Each helper
 * sets both the content and the visibility of its view. The availability badge chooses between a
 * lock and a subtitle. Row clicks send the secondary action and play clicks the primary action
 * through the inherited listener with trackingObject.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import app.actions.ActionsViewState
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.core.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import mg.telma.tvplay.R
import ui.action.PlayVodMovie
import app.base.ResourceIds
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.Badge
import app.teaser3.EmptyTeaser
import app.teaser3.EmptyTeaser2
import app.teaser3.TextBadge
import app.teaser3.VodExtraInfo
import app.teaser3.VodMovieTeaser

class MarqueeMovieViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_vod_item_viewholder, collectionTrackingProvider) {

    override fun recycle() {}

    /**
     * All child views are looked up once, when the holder is constructed, through ResourceIds, and
     * then reused on every bind.
     */
    private val playButton: TextView = itemView.findViewById(ResourceIds.playButton)
    private val imageView = itemView.findViewById<SimpleDraweeView>(ResourceIds.movieImage)
    private val titleView = itemView.findViewById<TextView>(ResourceIds.movieTitle)
    private val subtitleView = itemView.findViewById<TextView>(ResourceIds.movieSubtitle)
    private val ribbonView = itemView.findViewById<TextView>(ResourceIds.movieExtraInfoText)
    private val progressBar: ProgressBar = itemView.findViewById(ResourceIds.watchedProgress)
    private val infoIconView: AppCompatTextView = itemView.findViewById(ResourceIds.movieExtraInfoIcon)
    private val brandLogoView: SimpleDraweeView = itemView.findViewById(ResourceIds.brandLogoView)
    private val lockView: FrameLayout = itemView.findViewById(ResourceIds.lockView)
    /**
     * Resolved on first use, which is the first highlighted ribbon, and cached after that.
     */
    private val paddingPx by lazy { itemView.resources.getDimensionPixelSize(R.dimen.vod_marquee_padding) }

    fun bind(vodMovieTeaser: VodMovieTeaser) {
        bindActions(vodMovieTeaser.actionsViewState)
        imageView.setImageURI(vodMovieTeaser.detail)
        titleView.text = vodMovieTeaser.title
        bindRibbon(vodMovieTeaser.extraInfo)
        bindProgress(vodMovieTeaser.watchedProgress)
        bindBrandLogo(vodMovieTeaser.tagline)
        bindAvailability(vodMovieTeaser.badge)
    }

    /**
     * The subtitle text comes only from a TextBadge, and the lock shows only for EmptyTeaser.
     * EmptyTeaser2 hides both. A null or any other badge matches else and leaves both views as the
     * previous bind set them.
     */
    private fun bindAvailability(badge: Badge?) = when (badge) {
        is EmptyTeaser -> {
            subtitleView.visibility = View.GONE
            lockView.visibility = View.VISIBLE
        }
        is TextBadge -> {
            subtitleView.text = badge.text
            subtitleView.visibility = View.VISIBLE
            lockView.visibility = View.GONE
        }
        is EmptyTeaser2 -> {
            subtitleView.visibility = View.GONE
            lockView.visibility = View.GONE
        }
        else -> Unit
    }

    private fun bindProgress(rating: Float?) {
        // Despite its name, the parameter holds the watched fraction. Unlike the episode holder, a
        // value of 0 also hides the bar, and GONE gives up its space.
        if (rating == null || rating == 0f) {
            progressBar.visibility = View.GONE
        } else {
            // For example, 0.25 with max 1000 gives 250; the fraction is truncated toward zero.
            progressBar.progress = (rating * progressBar.max).toInt()
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * The supportBackgroundTintList setter is marked restricted in AppCompat, hence the
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    private fun bindRibbon(vodExtraInfo: VodExtraInfo?) {
        ribbonView.text = vodExtraInfo?.text
        // Both branches set colour, typeface, background and padding. This way a ribbon bound
        // again after a highlighted teaser drops the bold style, the background and the padding.
        if (vodExtraInfo?.isHighlighted == true) {
            ribbonView.setTextColor(ColorUtils.getColor(ribbonView.context, R.color.nuance20))
            ribbonView.setTypeface(ribbonView.typeface, Typeface.BOLD)
            ribbonView.setBackgroundResource(R.drawable.upcoming_content_background)
            // Horizontal padding only, so the highlighted background extends past the text on the
            // sides.
            ribbonView.setPadding(paddingPx, 0, paddingPx, 0)
        } else {
            ribbonView.setTextColor(ColorUtils.getColor(ribbonView.context, R.color.nuance80))
            ribbonView.setTypeface(ribbonView.typeface, Typeface.NORMAL)
            ribbonView.setBackgroundResource(0)
            ribbonView.setPadding(0, 0, 0, 0)
        }
        // Each known kind sets a string resource as the icon text plus a tint: PURCHASED uses
        // b100, ALERT uses s300 and INFO uses nuance80. ALERT and INFO share the same text and
        // differ only in tint. A null info or null icon hides the icon.
        when (vodExtraInfo?.icon) {
            VodExtraInfo.ExtraInfoKind.PURCHASED -> {
                infoIconView.setText(R.string.ic_z_success)
                infoIconView.supportBackgroundTintList =
                    ContextCompat.getColorStateList(infoIconView.context, R.color.b100)
                infoIconView.visibility = View.VISIBLE
            }
            VodExtraInfo.ExtraInfoKind.ALERT -> {
                infoIconView.setText(R.string.ic_z_info)
                infoIconView.supportBackgroundTintList =
                    ContextCompat.getColorStateList(infoIconView.context, R.color.s300)
                infoIconView.visibility = View.VISIBLE
            }
            VodExtraInfo.ExtraInfoKind.INFO -> {
                infoIconView.setText(R.string.ic_z_info)
                infoIconView.supportBackgroundTintList =
                    ContextCompat.getColorStateList(infoIconView.context, R.color.nuance80)
                infoIconView.visibility = View.VISIBLE
            }
            else -> infoIconView.visibility = View.GONE
        }
    }

    private fun bindBrandLogo(brandLogoUrl: String?) {
        // The URI is applied whenever it is non-null, including when the view is hidden.
        brandLogoView.visibility = if (brandLogoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        brandLogoUrl?.let { brandLogoView.setImageURI(it) }
    }

    private fun bindActions(actionsViewState: ActionsViewState) {
        itemView.setOnClickListener { openDetails(actionsViewState) }
        // The play button is shown and wired only for a PlayVodMovie primary action. In every
        // other case it is hidden.
        if (actionsViewState.primaryAction is PlayVodMovie) {
            playButton.setOnClickListener { openPlay(actionsViewState) }
            playButton.visibility = View.VISIBLE
        } else {
            playButton.visibility = View.GONE
        }
    }

    private fun openDetails(actionsViewState: ActionsViewState) = listener?.onTeaserClick(
        actionsViewState.secondaryAction, trackingObject
    )

    private fun openPlay(actionsViewState: ActionsViewState) = listener?.onTeaserClick(
        actionsViewState.primaryAction, trackingObject
    )
}
