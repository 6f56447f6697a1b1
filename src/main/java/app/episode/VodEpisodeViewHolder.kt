/*
 * Binds a pay-per-episode state to a list card: its title, description, image, purchased badge,
 * upcoming-release ribbon with grey-out, price label, watch progress, highlight colours, and a
 * locked overlay with an order text. bind sets the plain text fields first, runs one helper per
 * concern, and last decides whether the whole card is clickable. There are two click paths: the
 * card reports onSubscribableEpisodeClicked and the order text reports onVodEpisodeClicked. Both
 * go through the listener from EpisodeViewHolder and do nothing while it is null. Each helper sets
 * visibility in every branch, so recycled holders show nothing left over.
 */
package app.episode

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import mg.telma.tvplay.R
import app.core.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.coremodule.util.bindViewHolderView
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeViewState

class VodEpisodeViewHolder(parent: ViewGroup) :
    EpisodeViewHolder(parent, R.layout.list_type_vod_series_episode_item) {
    private val titleTextView by bindViewHolderView<TextView>(R.id.titleTextView)
    private val episodeDescriptionTextView by bindViewHolderView<TextView>(R.id.episodeDescriptionTextView)
    private val itemImageView by bindViewHolderView<SimpleDraweeView>(R.id.itemImageView)
    private val seasonAndEpisodeNoTextView by bindViewHolderView<TextView>(R.id.seasonAndEpisodeNoTextView)
    private val extraInfoIcon by bindViewHolderView<TextView>(R.id.extraInfoIcon)
    private val extraInfoText by bindViewHolderView<TextView>(R.id.extraInfoText)
    private val ribbon by bindViewHolderView<TextView>(R.id.ribbon)
    private val greyOutView by bindViewHolderView<View>(R.id.greyOutView)
    private val episodeBuyPrice by bindViewHolderView<TextView>(R.id.episodeBuyPrice)
    private val orderInfoTextView by bindViewHolderView<TextView>(R.id.orderInfoTextView)
    private val root by bindViewHolderView<CardView>(R.id.root)
    private val progressBarView by bindViewHolderView<ProgressBar>(R.id.progressBarView)
    private val imageGradient by bindViewHolderView<View>(R.id.imageGradient)
    private val lockedEpisodeView by bindViewHolderView<View>(R.id.lockedEpisodeView)

    fun bind(vodEpisodeViewState: VodEpisodeViewState) {


        titleTextView.text = vodEpisodeViewState.title
        episodeDescriptionTextView.text = vodEpisodeViewState.description
        seasonAndEpisodeNoTextView.text = vodEpisodeViewState.episodeNumberText
        itemImageView.setImageURI(vodEpisodeViewState.imageUrl)

        updatePurchasedState(vodEpisodeViewState)
        updateExtraInfo(vodEpisodeViewState)
        updateBuyPrice(vodEpisodeViewState.price)
        updateProgress(vodEpisodeViewState.progressPercent)
        applyHighlight(vodEpisodeViewState.isHighlighted)
        updateLockedState(vodEpisodeViewState)

        // The card is clickable when the episode is purchased or when the owned-content warning
        // applies. Otherwise the handler is cleared, so a recycled holder does not keep an earlier
        // episode's handler.
        if (vodEpisodeViewState.isPurchasedVod || vodEpisodeViewState.showOnlyOwnedContentWarning) {
            root.setOnClickListener { view ->
                onItemClicked(this, vodEpisodeViewState, view)
            }
        } else {
            root.setOnClickListener(null)
        }
    }

    /**
     * Pairs the card colour with the matching gradient drawable. Both branches set both values, so
     * a reused card never mixes the two looks.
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
     * The lock overlay follows isLocked. The order text is hidden only when the owned-content
     * warning applies. Its click handler is replaced on every bind, so it always captures the
     * current state.
     */
    private fun updateLockedState(vodEpisodeViewState: VodEpisodeViewState) {
        lockedEpisodeView.visibility =
            if (vodEpisodeViewState.isLocked) View.VISIBLE else View.GONE
        orderInfoTextView.visibility =
            if (vodEpisodeViewState.showOnlyOwnedContentWarning) View.GONE else View.VISIBLE
        orderInfoTextView.setOnClickListener { view ->
            onPurchaseClicked(this, vodEpisodeViewState, view)
        }
    }

    private fun onPurchaseClicked(
        holder: VodEpisodeViewHolder,
        vodEpisodeViewState: VodEpisodeViewState,
        view: View
    ) {
        holder.listener?.onVodEpisodeClicked(vodEpisodeViewState)
    }

    /**
     * price?.isBlank() != false is true for null and for blank text, because null is not equal to
     * false. So a null, empty or whitespace-only price hides the label, and the text is written
     * only when the label is shown.
     */
    private fun updateBuyPrice(price: String?) {
        if (price?.isBlank() != false) {
            episodeBuyPrice.visibility = View.GONE
        } else {
            episodeBuyPrice.visibility = View.VISIBLE
            episodeBuyPrice.text = price
        }

    }

    /**
     * A purchased episode shows the icon and a fixed string from resources. Otherwise both views
     * leave the layout.
     */
    private fun updatePurchasedState(vodEpisodeViewState: VodEpisodeViewState) {
        if (vodEpisodeViewState.isPurchasedVod) {
            extraInfoIcon.visibility = View.VISIBLE
            extraInfoText.visibility = View.VISIBLE
            extraInfoText.setText(R.string.purchased)
        } else {
            extraInfoIcon.visibility = View.GONE
            extraInfoText.visibility = View.GONE
        }
    }

    /**
     * An upcoming episode shows its release date in the ribbon and greys out the card. In this
     * holder greyOutView is set only here, so this flag alone decides it.
     */
    private fun updateExtraInfo(vodEpisodeViewState: VodEpisodeViewState) {
        if (vodEpisodeViewState.isUpcomingVodEpisode) {
            ribbon.visibility = View.VISIBLE
            ribbon.text = vodEpisodeViewState.releaseDate
            greyOutView.visibility = View.VISIBLE
        } else {
            ribbon.visibility = View.GONE
            greyOutView.visibility = View.GONE
        }
    }

    /**
     * A card click is reported through onSubscribableEpisodeClicked and passes the
     * VodEpisodeViewState captured at bind time.
     */
    private fun onItemClicked(
        holder: VodEpisodeViewHolder,
        vodEpisodeViewState: VodEpisodeViewState,
        view: View
    ) {
        holder.listener?.onSubscribableEpisodeClicked(vodEpisodeViewState)
    }

    /**
     * Scales the fraction to the bar: 0.5 with max 1000 gives 500. ProgressBar clamps any result
     * outside 0..max. Null hides the bar but keeps its space.
     */
    private fun updateProgress(progressPercent: Float?) {
        if (progressPercent == null) {
            progressBarView.visibility = View.INVISIBLE
        } else {
            progressBarView.progress = (progressPercent * progressBarView.max).toInt()
            progressBarView.visibility = View.VISIBLE
        }
    }
}
