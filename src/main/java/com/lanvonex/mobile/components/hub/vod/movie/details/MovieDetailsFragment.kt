/*
 * Shows the details of one VOD movie as a passive view driven by VodMovieDetailsPresenter. The
 * movie comes from the fragment arguments and goes to the presenter in onCreate. onViewCreated
 * builds the tab pager, attaches the presenter and routes every button click to a presenter call.
 * The presenter then fills or hides parts of the screen through the show/hide methods, each of
 * which finds its views through requireView, so it must only call them between attachView in
 * onViewCreated and detachView in onDestroyView. Purchases pass through an options dialog and then
 * a confirmation dialog, and playback and trailers go to the host activity through
 * WatchIntentListener.
 */
package com.lanvonex.mobile.components.hub.vod.movie.details

import moviedetails.MovieDetailsPagerAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.base.ResourceIds
import app.core.ColorUtils
import app.data.DialogPresenter
import app.di2.FragmentComponent
import app.toast.ToastFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsPresenter
import com.lanvonex.core.component.hub.vod.movie.details.VodMovieDetailsView
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.fragments.OverlayFragment
import mg.telma.tvplay.R
import ui.vod.orderflow.VodOrderConfirmationDialog
import ui.vod.orderflow.VodOrderOptionsDialog
import vod2.VodAction
import app.teaser3.VodExtraInfo

/**
 * Detail screen of a VOD movie.
 */
class MovieDetailsFragment : OverlayFragment(), VodMovieDetailsView, VodOrderOptionsDialog.OptionSelectionListener,
    VodOrderConfirmationDialog.OrderConfirmationListener {

    /**
     * Filled by injectMovieDetailsComponent in onComponentReady; onCreate and onViewCreated read
     * the presenter, so injection must have run by then or a lateinit access exception is thrown.
     */
    lateinit var vodMovieDetailPresenter: VodMovieDetailsPresenter
    lateinit var alertDialogProvider: DialogPresenter
    lateinit var toastProvider: ToastFactory

    /**
     * Created in setupViewPager during onViewCreated; showOverview and showCredits check
     * isInitialized before using it.
     */
    private lateinit var pagerAdapter: MovieDetailsPagerAdapter
    /**
     * The host activity, set in onAttach and cleared in onDetach; the null-safe calls in
     * openTrailer and startPlayback silently drop a launch while the fragment is detached.
     */
    private var watchIntentListener: WatchIntentListener? = null

    /**
     * Lazy because resources need an attached context; it is read only when a highlighted extra
     * info is shown, then cached.
     */
    private val horizontalPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.vod_teaser_padding)
    }

    /**
     * Implemented by the host activity, which receives the parameters for both movie playback and
     * trailer playback.
     */
    interface WatchIntentListener {
        fun launchWatchIntent(params: WatchIntentParams)
    }

    override fun getTitleResId(): Int {
        return R.string.tvod
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_vod_movie_detail
    }

    /**
     * Intentionally empty; this screen keeps no focus-driven action state.
     */
    override fun updateActionState(lastFocus: VodAction) {
        // do nothing
    }

    override fun getTrackingObject(): Tracking.TrackingObject {
        return Tracking.Screen.VodMovie
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast to a nullable type still throws ClassCastException when the context does not
        // implement WatchIntentListener, so every host activity must implement it.
        watchIntentListener = context as WatchIntentListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = arguments
        if (params != null) {
            // The key must match the one written in newInstance; if the movie is absent, the
            // presenter's vodMovie is left unchanged.
            val movie: VodMovie? = params.getParcelable("VOD_MOVIE")
            movie?.let { vodMovieDetailPresenter.vodMovie = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById(ResourceIds.scrollView) as ScrollView).isFocusableInTouchMode = true
        (requireView().findViewById(ResourceIds.scrollView) as ScrollView).descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        // Runs before attachView so that the adapter exists by the time the presenter can push
        // overview or credits.
        setupViewPager()
        vodMovieDetailPresenter.attachView(this)
        (requireView().findViewById(ResourceIds.retryButton) as TextView).setOnClickListener { vodMovieDetailPresenter.retry() }
        (requireView().findViewById(ResourceIds.watchButton) as TextView).setOnClickListener { vodMovieDetailPresenter.onPlayClicked() }
        (requireView().findViewById(ResourceIds.trailerButton) as TextView).setOnClickListener { vodMovieDetailPresenter.onTrailerClicked() }
        (requireView().findViewById(ResourceIds.buyButton) as Button).setOnClickListener { vodMovieDetailPresenter.onBuyClicked() }
        (requireView().findViewById(ResourceIds.rentButton) as Button).setOnClickListener { vodMovieDetailPresenter.onRentClicked() }
        (requireView().findViewById(ResourceIds.playButton) as TextView).setOnClickListener { vodMovieDetailPresenter.play() }
        (requireView().findViewById(ResourceIds.bookmarkIcon) as TextView).setOnClickListener { vodMovieDetailPresenter.onWatchlistClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated; the fragment can outlive its view, so the
        // presenter must not keep calling into a destroyed view.
        vodMovieDetailPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        watchIntentListener = null
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        fragmentComponent.injectMovieDetailsComponent(this)
    }

    private fun setupViewPager() {
        // requireNotNull throws IllegalArgumentException without a context; during onViewCreated
        // the fragment is attached, so one is present.
        pagerAdapter = MovieDetailsPagerAdapter(requireNotNull(context))
        (requireView().findViewById(ResourceIds.viewPager) as CustomViewPager).setAdapter(pagerAdapter)
    }

    override fun showWatchButton() {
        (requireView().findViewById(ResourceIds.watchButton) as TextView).visibility = View.VISIBLE
    }

    /**
     * Hides both the text and the icon views that showBackground fills.
     */
    override fun hideTrailerPlaceholder() {
        (requireView().findViewById(ResourceIds.extraInfoText) as TextView).visibility = View.GONE
        (requireView().findViewById(ResourceIds.extraInfoIcon) as AppCompatTextView).visibility = View.GONE
    }

    /**
     * The rating is scaled to the bar's range and truncated; with max 100, a rating of 0.75 gives
     * progress 75, and 0.759 gives 75 too.
     */
    override fun showRating(rating: Float) {
        (requireView().findViewById(ResourceIds.watchProgressBar) as ProgressBar).progress = (rating * (requireView().findViewById(ResourceIds.watchProgressBar) as ProgressBar).max).toInt()
        (requireView().findViewById(ResourceIds.watchProgressBar) as ProgressBar).visibility = View.VISIBLE
    }

    /**
     * Each branch sets text colour, weight, background and padding, so a later call fully
     * overrides the look left by an earlier one, for example a normal message after a highlighted
     * one.
     */
    override fun showBackground(extraInfo: VodExtraInfo) {
        val textView = requireView().findViewById(ResourceIds.extraInfoText) as TextView
        textView.text = extraInfo.text
        if (extraInfo.isHighlighted) {
            textView.setTextColor(ColorUtils.getColor(textView.context, R.color.nuance20))
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.setBackgroundResource(R.drawable.upcoming_content_background)
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        } else {
            textView.setTextColor(ColorUtils.getColor(textView.context, R.color.nuance80))
            textView.setTypeface(textView.typeface, Typeface.NORMAL)
            // Resource id 0 removes any background set by the highlighted branch.
            textView.setBackgroundResource(0)
            textView.setPadding(0, 0, 0, 0)
        }
        textView.visibility = View.VISIBLE
        val textView1 = requireView().findViewById(ResourceIds.extraInfoIcon) as AppCompatTextView
        // A null icon hides the icon view; otherwise the kind selects both the glyph and its tint.
        if (extraInfo.icon != null) {
            val color: ColorStateList?
            when (extraInfo.icon) {
                VodExtraInfo.ExtraInfoKind.PURCHASED -> {
                    textView1.setText(R.string.ic_z_success)
                    color = ContextCompat.getColorStateList(textView1.context, R.color.b100)
                }
                // ALERT and INFO share the same glyph and differ only in tint colour.
                VodExtraInfo.ExtraInfoKind.ALERT -> {
                    textView1.setText(R.string.ic_z_info)
                    color = ContextCompat.getColorStateList(textView1.context, R.color.s300)
                }
                VodExtraInfo.ExtraInfoKind.INFO -> {
                    textView1.setText(R.string.ic_z_info)
                    color = ContextCompat.getColorStateList(textView1.context, R.color.nuance80)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // The colour goes to the background tint, not to the glyph text colour.
            textView1.supportBackgroundTintList = color
            textView1.visibility = View.VISIBLE
        } else {
            textView1.visibility = View.GONE
        }
    }

    override fun showOverview(overview: Overview) {
        (requireView().findViewById(ResourceIds.tabLayout) as TabLayout).setupWithViewPager(requireView().findViewById(ResourceIds.viewPager))
        // Skips the update when setupViewPager has not yet run, instead of throwing on the
        // uninitialized lateinit.
        if (::pagerAdapter.isInitialized) {
            pagerAdapter.setOverview(overview)
        }
    }

    /**
     * showInWatchlist and showAddToWatchlist switch the same icon and label; the bookmark click
     * always calls onWatchlistClicked and leaves the choice of state to the presenter.
     */
    override fun showInWatchlist() {
        (requireView().findViewById(ResourceIds.bookmarkIcon) as TextView).setText(R.string.ic_z_bookmark_remove)
        (requireView().findViewById(ResourceIds.bookmarkLabel) as TextView).text = getString(R.string.remove_bookmark)
    }

    override fun showCredits(credits: Credits) {
        (requireView().findViewById(ResourceIds.tabLayout) as TabLayout).setupWithViewPager(requireView().findViewById(ResourceIds.viewPager))
        if (::pagerAdapter.isInitialized) {
            pagerAdapter.setCredits(credits)
        }
    }

    /**
     * Hides the rent button and its label; showSubtitle is the method that shows them again.
     */
    override fun hideSubtitle() {
        (requireView().findViewById(ResourceIds.rentButton) as Button).visibility = View.GONE
        (requireView().findViewById(ResourceIds.rentLabel) as TextView).visibility = View.GONE
    }

    override fun showAddToWatchlist() {
        (requireView().findViewById(ResourceIds.bookmarkIcon) as TextView).setText(R.string.ic_z_bookmark)
        (requireView().findViewById(ResourceIds.bookmarkLabel) as TextView).text = getString(R.string.bookmark)
    }

    /**
     * A primary price changes no styling, so whatever colour and background the buy button already
     * has stay; a non-primary one switches to the secondary text colour and background.
     */
    override fun showPrice(buyFromPrice: String, isPrimary: Boolean) {
        (requireView().findViewById(ResourceIds.buyButton) as Button).text = buyFromPrice
        if (!isPrimary) {
            context?.let { context ->
                (requireView().findViewById(ResourceIds.buyButton) as Button).setTextColor(ContextCompat.getColorStateList(context, R.color.mobile_button_text_color_secondary))
            }
            (requireView().findViewById(ResourceIds.buyButton) as Button).setBackgroundResource(R.drawable.button_s100_background)
        }
        (requireView().findViewById(ResourceIds.buyButton) as Button).visibility = View.VISIBLE
        (requireView().findViewById(ResourceIds.buyLabel) as TextView).visibility = View.VISIBLE
    }

    /**
     * Second step of the order flow: an option picked in the options dialog is passed to the
     * presenter, which is expected to request the confirmation dialog.
     */
    override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {
        vodMovieDetailPresenter.confirmOrder(orderOptionViewState)
    }

    /**
     * Last step: the confirmed option goes to the presenter to place the order.
     */
    override fun onOrderConfirmed(orderOptionViewState: OrderOptionViewState) {
        vodMovieDetailPresenter.orderOption(orderOptionViewState)
    }

    override fun hidePrice() {
        (requireView().findViewById(ResourceIds.buyButton) as Button).visibility = View.GONE
        (requireView().findViewById(ResourceIds.buyLabel) as TextView).visibility = View.GONE
    }

    override fun showPlayButton() {
        (requireView().findViewById(ResourceIds.playButton) as TextView).visibility = View.VISIBLE
        (requireView().findViewById(ResourceIds.playLabel) as TextView).visibility = View.VISIBLE
    }

    override fun showStarRating(rating: Float) {
        (requireView().findViewById(ResourceIds.ratingBar) as RatingBar).rating = rating
        (requireView().findViewById(ResourceIds.ratingBar) as RatingBar).visibility = View.VISIBLE
    }

    override fun showLandscapeImage(imageUrl: String) {
        (requireView().findViewById(ResourceIds.landscapeImage) as SimpleDraweeView).setImageURI(imageUrl)
        (requireView().findViewById(ResourceIds.landscapeImage) as SimpleDraweeView).visibility = View.VISIBLE
        (requireView().findViewById(ResourceIds.landscapeImageOverlay) as View).visibility = View.VISIBLE
    }

    override fun showPortraitImage(imageUrl: String) {
        (requireView().findViewById(ResourceIds.posterImage) as SimpleDraweeView).setImageURI(imageUrl)
        (requireView().findViewById(ResourceIds.posterImage) as SimpleDraweeView).visibility = View.VISIBLE
        //background blurred image
        val posterBlurContainer = requireView().findViewById(ResourceIds.posterBlurContainer) as SimpleDraweeView
        ColorUtils.loadBlurredImage(posterBlurContainer, imageUrl, 30)
        (requireView().findViewById(ResourceIds.posterBlurOverlay) as View).visibility = View.VISIBLE
    }

    override fun showTitle(title: String) {
        (requireView().findViewById(ResourceIds.titleText) as TextView).text = title
    }

    /**
     * Makes the brandStatement view visible and fills it with the given text.
     */
    override fun showYear(brandStatement: String) {
        (requireView().findViewById(ResourceIds.brandStatement) as TextView).visibility = View.VISIBLE
        (requireView().findViewById(ResourceIds.brandStatement) as TextView).text = brandStatement
    }

    override fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState) {
        val dialog = VodOrderConfirmationDialog.newInstance(orderConfirmationViewState)
        dialog.listener = this
        // Both dialogs get this fragment as their listener before they are shown through the
        // parent fragment manager under their own tag.
        dialog.show(parentFragmentManager, VodOrderConfirmationDialog.TAG)
    }

    override fun showOrderOptions(orderOptionsViewStates: OrderOptionsViewState, vodType: VodType) {
        val dialog = VodOrderOptionsDialog.newInstance(orderOptionsViewStates.orderOptionViewStates, vodType)
        dialog.listener = this
        dialog.show(parentFragmentManager, VodOrderOptionsDialog.TAG)
    }

    override fun showOrderError() {
        // The first listener dismisses the dialog and asks the presenter to retry the order; the
        // second only dismisses it.
        alertDialogProvider.showUpgradeErrorDialog(
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                vodMovieDetailPresenter.retryOrder()
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
    }

    override fun showLoading() {
        // No loading indicator of its own is shown; the call only dismisses the overlay.
        dismissOverlay()
    }

    override fun showSubscriptionRequired() {
        alertDialogProvider.showMessageRes(R.string.no_operator_billing_warning)
    }

    override fun showCountry(brandLogo: String) {
        (requireView().findViewById(ResourceIds.brandLogo) as SimpleDraweeView).setImageURI(brandLogo)
    }

    /**
     * Shows the rent price on the rent button and makes the button and its label visible;
     * hideSubtitle reverses this.
     */
    override fun showSubtitle(rentFromPrice: String) {
        (requireView().findViewById(ResourceIds.rentButton) as Button).text = rentFromPrice
        (requireView().findViewById(ResourceIds.rentButton) as Button).visibility = View.VISIBLE
        (requireView().findViewById(ResourceIds.rentLabel) as TextView).visibility = View.VISIBLE
    }

    override fun hidePlayButton() {
        (requireView().findViewById(ResourceIds.playButton) as TextView).visibility = View.GONE
        (requireView().findViewById(ResourceIds.playLabel) as TextView).visibility = View.GONE
    }

    override fun hideRating() {
        (requireView().findViewById(ResourceIds.watchProgressBar) as ProgressBar).visibility = View.GONE
    }

    override fun hideStarRating() {
        (requireView().findViewById(ResourceIds.ratingBar) as RatingBar).visibility = View.GONE
        (requireView().findViewById(ResourceIds.ratingLabel) as TextView).visibility = View.GONE
    }

    override fun showTrailerUnavailable() {
        (requireView().findViewById(ResourceIds.trailerButton) as TextView).visibility = View.GONE
        (requireView().findViewById(ResourceIds.trailerLabel) as TextView).visibility = View.GONE

    }

    override fun openTrailer(vodTrailerInfo: VodTrailerInfo) {
        // Launches the trailer through the host with an empty tracking object, then sets the same
        // buy and rent click handlers as onViewCreated again.
        watchIntentListener?.launchWatchIntent(VodTrailerWatchIntentParams(vodTrailerInfo, Tracking.TrackingObject(""), -1))
        (requireView().findViewById(ResourceIds.buyButton) as Button).setOnClickListener { vodMovieDetailPresenter.onBuyClicked() }
        (requireView().findViewById(ResourceIds.rentButton) as Button).setOnClickListener { vodMovieDetailPresenter.onRentClicked() }
    }

    override fun startPlayback(vodMovie: VodMovie, status: LanmeBex?, term: Term?) {
        // Status and term may be null and are passed on unchanged to the watch intent parameters.
        watchIntentListener?.launchWatchIntent(VodMovieWatchIntentParams(vodMovie, status, term, Tracking.TrackingObject(""), -1))
    }

    override fun showRentalSuccess(title: String, quality: String, price: String, availableHours: Int) {
        // The argument order title, quality, price, hours must match the placeholders of the
        // string resource, or formatting fails or misplaces values.
        val message = getString(R.string.vod_rental_success_message, title, quality, price, availableHours)
        showToast(message)
    }

    override fun showPurchaseSuccess(title: String, quality: String, price: String) {
        val message = getString(R.string.vod_purchase_success_message, title, quality, price)
        showToast(message)
    }

    private fun showToast(message: String) {
        // Both success messages go through here, so the toast factory call is in one place.
        toastProvider.makeText2(message, 1)
    }

    companion object {

        /**
         * Use this instead of the constructor so the movie survives fragment recreation through
         * the arguments bundle; the key must match the one read in onCreate.
         */
        fun newInstance(vodMovie: VodMovie): MovieDetailsFragment {
            val fragment = MovieDetailsFragment()
            val args = Bundle()
            args.putParcelable("VOD_MOVIE", vodMovie)
            fragment.arguments = args
            return fragment
        }
    }
}
