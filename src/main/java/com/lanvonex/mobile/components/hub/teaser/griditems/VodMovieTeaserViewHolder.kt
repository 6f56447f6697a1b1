/*
 * Fills one movie card from a VodMovieTeaser. It sets the title, a poster whose layout constraints
 * are rewired by image style, a badge state that switches the ribbon and the lock, extra-info text
 * and an icon, watched progress, a brand logo and the click routing. bind() sets up actions first
 * and then runs each helper in turn. Most helpers set both the shown and the hidden state, so a
 * recycled holder does not keep the previous movie's look. The poster helper clones the root
 * layout's constraints, edits two connections and applies them back on every bind.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.model.ImageStyle
import app.actions.ActionsViewState
import app.base.ResourceIds
import mg.telma.tvplay.R
import app.core.ColorUtils
import app.teaser.model.TrackingObjectByIndex
import sylerio.ViewSize
import app.teaser3.Badge
import app.teaser3.EmptyTeaser
import app.teaser3.EmptyTeaser2
import app.teaser3.TextBadge
import app.teaser3.VodExtraInfo
import app.teaser3.VodMovieTeaser
import ui.action.BaseTeaserViewHolder
import ui.action.PlayVodMovie

/**
 * Provides the teaser view holder of the generic vod element
 */
class VodMovieTeaserViewHolder(parent: View, teaserWidth: ViewSize, collectionTrackingProvider: TrackingObjectByIndex) :
    BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val brandLogoView: SimpleDraweeView = itemView.findViewById(ResourceIds.brandLogo)
    private val titleView: TextView = itemView.findViewById(ResourceIds.movieTitle)
    private val posterView: SimpleDraweeView = itemView.findViewById(ResourceIds.moviePoster)
    private val playButtonView: TextView = itemView.findViewById(ResourceIds.playButton)
    private val extraInfoTextView: TextView = itemView.findViewById(ResourceIds.movieExtraInfoText)
    private val extraInfoIconView: AppCompatTextView = itemView.findViewById(ResourceIds.movieExtraInfoIcon)
    private val ribbonView: TextView = itemView.findViewById(ResourceIds.ribbon)
    private val progressBar: ProgressBar = itemView.findViewById(ResourceIds.watchedProgress)
    private val rootLayout: ConstraintLayout = itemView.findViewById(ResourceIds.rootLayout)
    private val lockView: FrameLayout = itemView.findViewById(ResourceIds.lockView)
    /**
     * This is lazy, so the dimension is read in pixels only when highlighted extra info is first
     * bound.
     */
    private val horizontalPadding by lazy { itemView.resources.getDimensionPixelSize(R.dimen.vod_teaser_padding) }

    init {
        // Only MATCH_PARENT changes the width, and this assumes the item view already has layout
        // params.
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * EmptyTeaser shows the lock and hides the ribbon. TextBadge shows the ribbon with its text
     * and hides the lock. EmptyTeaser2 hides both. A null badge leaves both views as they were.
     */
    private fun bindState(badge: Badge?) {
        when (badge) {
            is EmptyTeaser -> {
                lockView.visibility = View.VISIBLE
                ribbonView.visibility = View.GONE
            }
            is TextBadge -> {
                with(ribbonView) {
                    text = badge.text
                    visibility = View.VISIBLE
                }
                lockView.visibility = View.GONE
            }
            is EmptyTeaser2 -> {
                ribbonView.visibility = View.GONE
                lockView.visibility = View.GONE
            }
            null -> Unit
        }
    }

    /**
     * Null or empty URLs hide the logo. A null URL skips setImageURI, so the hidden view keeps its
     * earlier image.
     */
    private fun bindBrandLogo(brandLogoUrl: String?) {
        brandLogoView.visibility = if (brandLogoUrl.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        brandLogoUrl?.let { brandLogoView.setImageURI(it) }
    }

    private fun bindExtraInfo(extraInfo: VodExtraInfo?) {
        extraInfoTextView.text = extraInfo?.text

        // The highlighted style uses nuance20 bold text, a background and horizontal padding. The
        // other branch resets all four, so a recycled view drops the highlight.
        if (extraInfo?.isHighlighted == true) {
            extraInfoTextView.setTextColor(ColorUtils.getColor(extraInfoTextView.context, R.color.nuance20))
            extraInfoTextView.setTypeface(extraInfoTextView.typeface, Typeface.BOLD)
            extraInfoTextView.setBackgroundResource(R.drawable.upcoming_content_background)
            extraInfoTextView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            extraInfoTextView.setTextColor(ColorUtils.getColor(extraInfoTextView.context, R.color.nuance80))
            extraInfoTextView.setTypeface(extraInfoTextView.typeface, Typeface.NORMAL)
            extraInfoTextView.setBackgroundResource(0)
            extraInfoTextView.setPadding(0, 0, 0, 0)
        }

        val extraInfoKind = extraInfo?.icon
        if (extraInfoKind != null) {
            // This when is an expression over an enum, so the compiler requires a branch for each
            // constant. ALERT gives the info glyph tinted s300, INFO gives the info glyph tinted
            // nuance80, and PURCHASED gives the success glyph tinted b100.
            val icon = when (extraInfoKind) {
                VodExtraInfo.ExtraInfoKind.ALERT -> {
                    extraInfoIconView.setText(R.string.ic_z_info)
                    ContextCompat.getColorStateList(extraInfoIconView.context, R.color.s300)
                }
                VodExtraInfo.ExtraInfoKind.INFO -> {
                    extraInfoIconView.setText(R.string.ic_z_info)
                    ContextCompat.getColorStateList(extraInfoIconView.context, R.color.nuance80)
                }
                VodExtraInfo.ExtraInfoKind.PURCHASED -> {
                    extraInfoIconView.setText(R.string.ic_z_success)
                    ContextCompat.getColorStateList(extraInfoIconView.context, R.color.b100)
                }
            }
            // The colour tints the view's background, not the glyph text. A null icon kind hides
            // the view.
            extraInfoIconView.supportBackgroundTintList = icon
            extraInfoIconView.isVisible = true
        } else {
            extraInfoIconView.isVisible = false
        }
    }

    /**
     * clone copies the current constraints, the two connect calls overwrite the poster bottom and
     * the gradient top, and applyTo writes the result back. LANDSCAPE ends the poster at the top
     * of landscapeGradientBottom and shows the landscape URL. Every other style ends the poster at
     * the parent bottom and shows the portrait URL.
     */
    private fun bindPoster(landscapeImageUrl: String?, portraitImageUrl: String?, imageStyle: ImageStyle) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)
        if (imageStyle == ImageStyle.LANDSCAPE) {
            constraintSet.connect(R.id.moviePoster, ConstraintSet.BOTTOM, R.id.landscapeGradientBottom, ConstraintSet.TOP)
            constraintSet.connect(R.id.gradient, ConstraintSet.TOP, R.id.landscapeGradientTop, ConstraintSet.BOTTOM)
            posterView.setImageURI(landscapeImageUrl)
        } else {
            constraintSet.connect(R.id.moviePoster, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.gradient, ConstraintSet.TOP, R.id.portraitGradientTop, ConstraintSet.BOTTOM)
            posterView.setImageURI(portraitImageUrl)
        }
        constraintSet.applyTo(rootLayout)
    }

    private fun setWatchedProgress(progress: Float?) {
        with(progressBar) {
            if (progress == null) {
                isVisible = false
            } else {
                setProgress((progress * max).toInt())
                isVisible = true
            }
        }
    }

    /**
     * The play button is visible only for PlayVodMovie, and it is gone otherwise. The card click
     * always sends the secondary action, read at click time from this state.
     */
    private fun bindActions(actionsViewState: ActionsViewState) {
        itemView.setOnClickListener {
            listener?.onTeaserClick(actionsViewState.secondaryAction, getTrackingObject())
        }

        if (actionsViewState.primaryAction is PlayVodMovie) {
            playButtonView.setOnClickListener {
                listener?.onTeaserClick(actionsViewState.primaryAction, getTrackingObject())
            }
            playButtonView.visibility = View.VISIBLE
        } else {
            playButtonView.visibility = View.GONE
        }
    }

    fun bind(vodMovieTeaser: VodMovieTeaser) {
        bindActions(vodMovieTeaser.actionsViewState)

        titleView.text = vodMovieTeaser.title
        // A null imageStyle falls back to UNKNOWN, which takes the portrait branch in bindPoster.
        bindPoster(vodMovieTeaser.landscapeImageUrl, vodMovieTeaser.portraitImageUrl, vodMovieTeaser.vodMovie.imageStyle ?: ImageStyle.UNKNOWN)
        bindState(vodMovieTeaser.badge)
        bindExtraInfo(vodMovieTeaser.extraInfo)
        setWatchedProgress(vodMovieTeaser.watchedProgress)
        bindBrandLogo(vodMovieTeaser.brandLogo)
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    override fun unbind() {}
}
