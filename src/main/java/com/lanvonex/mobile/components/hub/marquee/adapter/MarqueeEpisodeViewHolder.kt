/*
 * Fills one marquee row with a VOD episode teaser: image, title, subtitle, lock or play button,
 * progress bar, logo and ribbon. bind is the only entry point, and it passes each teaser field to
 * a small helper that sets both the content and the visibility of its view. Clicks go to the
 * inherited listener together with the inherited trackingObject. A click on the row sends the
 * secondary action, and a click on the play button sends the primary one.
 */
package com.lanvonex.mobile.components.hub.marquee.adapter

import app.actions.ActionsViewState
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindViewHolderView
import mg.telma.tvplay.R
import com.lanvonex.core.service.retrofit.WatchManager
import app.teaser.model.TrackingObjectByIndex
import app.teaser3.VodContentInfo
import app.teaser3.VodEpisodeTeaser

class MarqueeEpisodeViewHolder(
    parent: ViewGroup,
    collectionTrackingProvider: TrackingObjectByIndex
) : MarqueeViewHolder(parent, R.layout.marquee_vod_episode_viewholder, collectionTrackingProvider) {

    /**
     * Nothing to release: unlike the program holder, this one attaches no presenter or outside
     * listener that must be undone.
     */
    override fun recycle() {}

    private val playButton by bindViewHolderView<TextView>(R.id.playButton)
    private val imageView by bindViewHolderView<SimpleDraweeView>(R.id.image)
    private val titleView by bindViewHolderView<TextView>(R.id.title)
    private val subtitleView by bindViewHolderView<TextView>(R.id.subtitle)
    private val ribbonView by bindViewHolderView<TextView>(R.id.ribbon)
    private val progressBar by bindViewHolderView<ProgressBar>(R.id.progress)
    private val logoView by bindViewHolderView<SimpleDraweeView>(R.id.logo)
    private val lockView by bindViewHolderView<View>(R.id.lockView)

    fun bind(vodEpisodeTeaser: VodEpisodeTeaser) {
        imageView.setImageURI(vodEpisodeTeaser.detail)
        titleView.text = vodEpisodeTeaser.title
        subtitleView.text = vodEpisodeTeaser.subtitle
        // The lock and play button are driven by the watched flag. When it is true, the lock is
        // hidden and the play button shown; when it is false, the reverse. bindActions later sets
        // only the button's click handler, never its visibility.
        setLocked(vodEpisodeTeaser.watched)
        bindProgress(vodEpisodeTeaser.progress)
        bindLogo(vodEpisodeTeaser.tagline)
        bindRibbon(vodEpisodeTeaser.vodContentInfo)
        bindActions(vodEpisodeTeaser.actionsViewState)
    }

    private fun bindActions(actionsViewState: ActionsViewState) {
        itemView.setOnClickListener { openDetails(actionsViewState) }
        // Only a primary action of type WatchManager gets a play handler. Otherwise the handler is
        // cleared, so a view bound again does not keep launching an earlier teaser's action.
        if (actionsViewState.primaryAction is WatchManager) {
            playButton.setOnClickListener { openPlay(actionsViewState) }
        } else {
            playButton.setOnClickListener(null)
        }
    }

    /**
     * When no listener is set, the safe call drops the click.
     */
    private fun openDetails(actionsViewState: ActionsViewState) = listener?.onTeaserClick(
        actionsViewState.secondaryAction, trackingObject
    )

    private fun openPlay(actionsViewState: ActionsViewState) = listener?.onTeaserClick(
        actionsViewState.primaryAction, trackingObject
    )

    private fun bindRibbon(vodContentInfo: VodContentInfo?) {
        ribbonView.text = vodContentInfo?.text
        // Blank text such as spaces also hides the ribbon. INVISIBLE keeps its space, so the row
        // layout does not shift between teasers.
        ribbonView.visibility = if (vodContentInfo?.text.isNullOrBlank()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun bindLogo(tagline: String?) {
        // A null tagline only hides the logo. The image URI is set whenever the tagline is
        // non-null, even if the view ends up hidden.
        logoView.visibility = if (tagline.isNullOrEmpty()) View.GONE else View.VISIBLE
        tagline?.let { logoView.setImageURI(it) }
    }

    private fun bindProgress(progress: Float?) {
        if (progress == null) {
            // INVISIBLE rather than GONE keeps the bar's space reserved.
            progressBar.visibility = View.INVISIBLE
        } else {
            // progress is treated as a fraction of max: 0.4 with max 100 gives 40, and toInt
            // truncates, so 0.999 gives 99.
            progressBar.progress = (progress * progressBar.max).toInt()
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun setLocked(isWatched: Boolean) {
        lockView.visibility = if (isWatched) View.GONE else View.VISIBLE
        playButton.visibility = if (isWatched) View.VISIBLE else View.GONE
    }
}
