/*
 * Fills one grid card from a VodEpisodeTeaser. It sets the text, the detail image, the logo image,
 * an optional progress bar, an optional ribbon, the lock or play state and the click routing.
 * Views are resolved through bindViewHolderView delegates rather than in the constructor. A click
 * on the card sends the secondary action. The play button sends the primary action only when that
 * action is a PlayVodEpisode. Nothing is released on unbind.
 */
package com.lanvonex.mobile.components.hub.teaser.griditems

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindViewHolderView
import app.actions.ActionsViewState
import mg.telma.tvplay.R
import app.teaser.model.TrackingObjectByIndex
import sylerio.ViewSize
import app.teaser3.VodContentInfo
import app.teaser3.VodEpisodeTeaser
import ui.action.BaseTeaserViewHolder
import ui.action.PlayVodEpisode

class VodEpisodeTeaserViewHolder(parent: View, teaserWidth: ViewSize, collectionTrackingProvider: TrackingObjectByIndex) :
    BaseTeaserViewHolder(parent, collectionTrackingProvider) {

    private val logoView: SimpleDraweeView by bindViewHolderView(R.id.logo)
    private val titleView: TextView by bindViewHolderView(R.id.title)
    private val subtitleView: TextView by bindViewHolderView(R.id.subtitle)
    private val imageView: SimpleDraweeView by bindViewHolderView(R.id.image)
    private val playButtonView: TextView by bindViewHolderView(R.id.playButton)
    private val ribbonView: TextView by bindViewHolderView(R.id.ribbon)
    private val progressBar: ProgressBar by bindViewHolderView(R.id.progress)
    private val lockView: FrameLayout by bindViewHolderView(R.id.lockView)

    /**
     * Only MATCH_PARENT changes the width, and this assumes the item view already has layout
     * params.
     */
    init {
        if (teaserWidth == ViewSize.MATCH_PARENT) {
            itemView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The card listener is replaced on every bind. The play button gets a new listener only for
     * PlayVodEpisode; otherwise its listener is left as it was.
     */
    private fun bindActions(actionsViewState: ActionsViewState) {
        itemView.setOnClickListener {
            listener?.onTeaserClick(actionsViewState.secondaryAction, getTrackingObject())
        }

        if (actionsViewState.primaryAction is PlayVodEpisode) {
            playButtonView.setOnClickListener {
                listener?.onTeaserClick(actionsViewState.primaryAction, getTrackingObject())
            }
        }
    }

    /**
     * The lock and the play button are always opposite: true shows play and hides the lock, false
     * shows the lock and hides play.
     */
    private fun setLockVisible(isPlayable: Boolean) {
        lockView.isVisible = !isPlayable
        playButtonView.isVisible = isPlayable
    }

    private fun setImageUrl(url: String?) {
        logoView.setImageURI(url)
    }

    /**
     * progress is a fraction of the bar's max. For example, 0.25 with max 100 sets 25, and 0.999
     * gives 99.9, which toInt truncates to 99. A null value hides the bar.
     */
    private fun setProgress(progress: Float?) {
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
     * Text and visibility follow the same null check, so a null info clears the text and hides the
     * ribbon.
     */
    private fun bindRibbon(vodContentInfo: VodContentInfo?) {
        with(ribbonView) {
            text = vodContentInfo?.text
            isVisible = vodContentInfo != null
        }
    }

    fun bind(vodEpisodeTeaser: VodEpisodeTeaser) {
        with(vodEpisodeTeaser) {
            titleView.text = title
            subtitleView.text = subtitle
            imageView.setImageURI(detail)
            setProgress(progress)
            setImageUrl(tagline)
            bindRibbon(vodContentInfo)
            setLockVisible(watched)
            bindActions(actionsViewState)
        }
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    override fun unbind() {}
}
