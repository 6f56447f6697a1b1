/*
 * Binds a subscription episode state to one list card: its text, image, watch progress, highlight
 * colours, an optional ribbon, and whether the card is greyed out, locked and clickable. bind is
 * the only entry point. It calls the private helpers in turn, then picks between the unlocked and
 * the locked look. Each visibility and click setting it touches is set in both branches, so a
 * recycled holder keeps nothing from the episode it showed before. Clicks reach the listener from
 * EpisodeViewHolder and do nothing while that listener is null.
 */
package app.episode

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import mg.telma.tvplay.R
import app.core.ColorUtils
import app.teaser3.VodContentInfo
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindViewHolderView
import com.lanvonex.core.component.hub.vod.series.season.SubscribableEpisodeViewState

class SvodEpisodeViewHolder(parent: ViewGroup) :
    EpisodeViewHolder(parent, R.layout.list_type_svod_series_episode_item) {

    /**
     * Views are looked up lazily by id in the item layout given to the base class. Go by how bind
     * uses them: this view receives the state's title, and ribbon receives the subscription info
     * text.
     */
    private val subscriptionInfoTextView by bindViewHolderView<TextView>(R.id.episodeSubscriptionInfoTextView)
    private val episodeDescriptionTextView by bindViewHolderView<TextView>(R.id.episodeDescriptionTextView)
    private val itemImageView by bindViewHolderView<SimpleDraweeView>(R.id.itemImageView)
    private val seasonAndEpisodeNoTextView by bindViewHolderView<TextView>(R.id.seasonAndEpisodeNoTextView)
    private val greyOutView by bindViewHolderView<View>(R.id.greyOutView)
    private val root by bindViewHolderView<CardView>(R.id.root)
    private val lockedEpisodeView by bindViewHolderView<View>(R.id.lockedEpisodeView)
    private val progressBarView by bindViewHolderView<ProgressBar>(R.id.progressBarView)
    private val imageGradient by bindViewHolderView<View>(R.id.imageGradient)
    private val ribbon by bindViewHolderView<TextView>(R.id.ribbon)

    /**
     * Sets the card background and the image gradient together, so the gradient always matches the
     * card colour. Both branches set both values because a recycled card may still show the other
     * state.
     */
    private fun applyHighlight(highlight: Boolean) {
        val context = itemView.context
        if (highlight) {
            root.setCardBackgroundColor(
                ColorUtils.getColor(
                    context,
                    R.color.nuance40
                )
            )
            imageGradient.setBackgroundResource(R.drawable.teaser_image_linear_gradient_highlighted)
        } else {
            root.setCardBackgroundColor(
                ColorUtils.getColor(
                    context,
                    R.color.teaser_carrousel_bg
                )
            )
            imageGradient.setBackgroundResource(R.drawable.teaser_image_linear_gradient)
        }
    }

    /**
     * progressPercent is used as a fraction of the bar's max: 0.25 with max 100 gives progress 25,
     * and toInt truncates the result. Null hides the bar with INVISIBLE, which keeps its layout
     * space, so the card does not change height.
     */
    private fun updateProgress(progressPercent: Float?) {
        if (progressPercent == null) {
            progressBarView.visibility = View.INVISIBLE
        } else {
            progressBarView.progress = (progressPercent * progressBarView.max).toInt()
            progressBarView.visibility = View.VISIBLE
        }
    }

    /**
     * With no info the ribbon leaves the layout (GONE) and its text is set to null.
     */
    private fun updateSubscriptionInfo(vodInfo: VodContentInfo?) {
        ribbon.text = vodInfo?.text
        ribbon.visibility = if (vodInfo != null) View.VISIBLE else View.GONE
    }

    fun bind(vodEpisodeViewState: SubscribableEpisodeViewState) {
        episodeDescriptionTextView.text = vodEpisodeViewState.description
        seasonAndEpisodeNoTextView.text = vodEpisodeViewState.episodeNumberText
        itemImageView.setImageURI(vodEpisodeViewState.imageUrl)
        subscriptionInfoTextView.text = vodEpisodeViewState.title
        updateProgress(vodEpisodeViewState.progressPercent)
        applyHighlight(vodEpisodeViewState.isHighlighted)
        updateSubscriptionInfo(vodEpisodeViewState.vodContentInfo)
        // Only episodes watchable through a subscription get a click handler. The locked branch
        // clears the handler; otherwise a recycled holder could keep the handler of an earlier,
        // unlocked episode.
        if (vodEpisodeViewState.isWatchableViaSubscription) {
            greyOutView.visibility = View.INVISIBLE
            lockedEpisodeView.visibility = View.GONE
            root.setOnClickListener { view ->
                onEpisodeClicked(this, vodEpisodeViewState, view)
            }
        } else {
            lockedEpisodeView.visibility = View.VISIBLE
            greyOutView.visibility = View.VISIBLE
            root.setOnClickListener(null)
        }

    }

    /**
     * Passes the state captured at bind time to the listener, which is read when the click
     * happens.
     */
    private fun onEpisodeClicked(
        holder: SvodEpisodeViewHolder,
        vodEpisodeViewState: SubscribableEpisodeViewState,
        view: View
    ) {
        holder.listener?.onSubscribableEpisodeClicked(vodEpisodeViewState)
    }

}
