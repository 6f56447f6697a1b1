/*
 * A series detail screen: it reads a series and optional season and episode ids from its
 * arguments, gets an injected presenter and acts as that presenter's view, turning each callback
 * into visibility, text or image changes on views found by id. Taps on the trailer, watch list and
 * order buttons go to the presenter. The order path runs through presenter.showOrderOptions, the
 * options dialog, onOptionSelected, the confirmation dialog, onOrderConfirmed and finally
 * presenter.purchase. Season tabs drive a ViewPager, and its page changes go back to the presenter
 * as season selections. Playback and title changes are handed to the host through Listener. The
 * presenter is attached in onViewCreated and detached in onDestroyView.
 */
package app.vod.seriesdetail

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.data.DialogPresenter
import app.di2.FragmentComponent
import app.toast.ToastFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lanvonex.android.common_ui.CustomViewPager
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.series.details.PrisaNiaViewState
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsPresenter
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsView
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewState
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.TitleCallback
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import moviedetails.MovieDetailsPagerAdapter
import mg.telma.tvplay.R
import ui.vod.orderflow.VodOrderConfirmationDialog
import ui.vod.orderflow.VodOrderOptionsDialog
import prisania.SeasonPagerAdapter
import prisania.QuadeFenSeasonFragment
import quadefen.DaggerSeriesDetailsComponent

/**
 * One object serves as the presenter's view, the season pager's page listener, the season fragment
 * listener and the listener for both order dialogs.
 */
class QuadeFenDetailFragment : BaseDrawerFragment(), QuadeFenDetailsView, ViewPager.OnPageChangeListener,
    QuadeFenSeasonFragment.Listener, VodOrderOptionsDialog.OptionSelectionListener,
    VodOrderConfirmationDialog.OrderConfirmationListener {
    /**
     * newInstance writes these keys and onCreate and onViewCreated read them back, so a renamed
     * key must change on both sides.
     */
    companion object Factory {
        private const val VOD_SERIES = "VOD_SERIES"
        private const val VOD_SEASON_ID = "VOD_SEASON_ID"
        private const val VOD_EPISODE_ID = "VOD_EPISODE_ID"

        /**
         * Season and episode ids may be null; they are stored as given and later reach
         * presenter.refreshSeason unchanged.
         */
        @JvmStatic
        fun newInstance(quadeFen: QuadeFen, seasonId: String?, episodeId: String?): QuadeFenDetailFragment =
            QuadeFenDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(VOD_SERIES, quadeFen)
                    putString(VOD_SEASON_ID, seasonId)
                    putString(VOD_EPISODE_ID, episodeId)
                }
            }
    }

    /**
     * Set in onAttach and cleared in onDetach; every use goes through ?., so host callbacks made
     * while detached are dropped.
     */
    private var listener: Listener? = null
    /**
     * Created in setupSeasonTabs, so it is null until onViewCreated runs; the ?. uses make page or
     * season events that arrive before then do nothing.
     */
    private var seasonsAdapter: SeasonPagerAdapter? = null
    /**
     * Pager adapter for the overview and credits pages, filled by showOverview and showCredits.
     */
    private var detailsAdapter: MovieDetailsPagerAdapter? = null

    /**
     * Must be injected before onCreate writes quadeFen, or the lateinit access throws.
     */
    @Inject
    lateinit var presenter: QuadeFenDetailsPresenter

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host context implements Listener.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the bundle or the parcelable series is missing, presenter.quadeFen is left as it was.
        arguments?.let { args ->
            args.getParcelable<QuadeFen>(VOD_SERIES)?.let { presenter.quadeFen = it }
        }
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        // no-op
    }

    override fun getLayoutResId(): Int = R.layout.fragment_vod_series_detail

    /**
     * A null activity skips injection and leaves the lateinit fields unset; a non-null activity
     * that is not a BaseActivity makes the cast throw.
     */
    override fun initComponent() {
        (activity as BaseActivity?)?.let {
            DaggerSeriesDetailsComponent.builder()
                .coreComponent(it.appComponent)
                .build()
                .injectDetailsView(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both adapters are created before attachView and refreshSeason, so any presenter callback
        // that follows finds them set.
        setupOverviewPager()
        setupSeasonTabs()
        presenter.attachView(this)

        val seasonId = arguments?.getString(VOD_SEASON_ID)
        val episodeId = arguments?.getString(VOD_EPISODE_ID)
        presenter.refreshSeason(seasonId, episodeId)

        // True only when the current orientation is portrait; landscape and undefined orientations
        // give false.
        presenter.isSubscribed =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // The host is told only after the presenter is attached and the refresh has been
        // requested.
        listener?.onDetailsReady()

        requireView().findViewById<TextView>(R.id.trailerButton).setOnClickListener {
            presenter.onTrailerClicked()
        }
        requireView().findViewById<TextView>(R.id.watchListToggle).setOnClickListener {
            presenter.toggleWatchList()
        }
        requireView().findViewById<Button>(R.id.order_options).setOnClickListener {
            presenter.showOrderOptions()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    private fun setupSeasonTabs() {
        seasonsAdapter = SeasonPagerAdapter(childFragmentManager, requireNotNull(context))
        // The page listener is added before the adapter is set, and the TabLayout takes its tabs
        // from the same pager.
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = seasonsAdapter
        requireView().findViewById<TabLayout>(R.id.tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    private fun setupOverviewPager() {
        detailsAdapter = MovieDetailsPagerAdapter(requireNotNull(context))
        // Uses view?., so without a view the pager keeps no adapter; it runs from onViewCreated,
        // where a view exists.
        view?.findViewById<CustomViewPager>(R.id.detailsPager)?.let { it.adapter = detailsAdapter }
    }

    /**
     * Hides the purchase confirmation icon and text; showPurchaseSuccess makes the same pair
     * visible again.
     */
    override fun showLoading() {
        requireView().findViewById<AppCompatTextView>(R.id.purchase_confirmation_icon).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.purchase_confirmation).visibility = View.GONE
    }

    override fun showBrandLogo(imageUrl: String) {
        requireView().findViewById<SimpleDraweeView>(R.id.brand_icon).setImageURI(imageUrl)
        requireView().findViewById<SimpleDraweeView>(R.id.brand_icon).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.game_result_block).visibility = View.VISIBLE
    }

    /**
     * Forwards the flag unchanged to presenter.onPageSelected.
     */
    override fun setLoading(loading: Boolean) {
        presenter.onPageSelected(loading)
    }

    override fun showOverview(overview: Overview) {
        // The details tabs are rebound to the details pager each time an overview arrives, and
        // showCredits does the same before setting credits.
        requireView().findViewById<TabLayout>(R.id.details_tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.detailsPager))
        detailsAdapter?.setOverview(overview)
    }

    /**
     * Puts the watch list toggle into its add-bookmark form; dismissDialog sets the remove form on
     * the same two views.
     */
    override fun hideLoading() {
        requireView().findViewById<TextView>(R.id.watchListToggle).setText(R.string.ic_z_bookmark)
        requireView().findViewById<TextView>(R.id.watchListText).text = getString(R.string.bookmark)
    }

    override fun showError() {
        requireView().findViewById<Button>(R.id.order_options).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.order_options_label).visibility = View.GONE
    }

    override fun showPurchaseSuccess() {
        requireView().findViewById<AppCompatTextView>(R.id.purchase_confirmation_icon).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.purchase_confirmation).visibility = View.VISIBLE
    }

    /**
     * Empty tracking name; playTrailer builds its own tracking object with the same empty name.
     */
    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.TrackingObject("")

    override fun selectSeason(seasonNumber: Int) {
        requireView().findViewById<TextView>(R.id.current_season).text =
            resources.getString(R.string.vod_series_current_season, seasonNumber)
    }

    override fun getDrawerItem(): DrawerItem = DrawerItem.NONE

    /**
     * Returns -1 as the title resource while isToolbarHidden returns true.
     */
    override fun getTitleResId(): Int = -1

    override fun isToolbarHidden(): Boolean = true

    override fun showWatchList() {
        // INVISIBLE keeps the warning's layout space, and showOwnedContentWarning turns it VISIBLE
        // again.
        view?.findViewById<TextView>(R.id.trailerWarning)?.visibility = View.INVISIBLE
    }

    override fun showRating(rating: Float) {
        requireView().findViewById<RatingBar>(R.id.overall_rating).rating = rating
        requireView().findViewById<RatingBar>(R.id.overall_rating).visibility = View.VISIBLE
    }

    override fun onRefreshComplete() {
        // Once a refresh completes, the order options are requested from the presenter at once.
        presenter.showOrderOptions()
    }

    override fun showEpisodes() {
        requireView().findViewById<TextView>(R.id.trailerButton).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.trailerText).visibility = View.GONE
    }

    override fun playEpisode(watchIntentParams: WatchIntentParams) {
        listener?.onWatchIntent(watchIntentParams)
    }

    override fun playTrailer(vodTrailerInfo: VodTrailerInfo) {
        // Wraps the trailer with an empty tracking object and -1 as the last argument before
        // handing it to the host.
        listener?.onWatchIntent(VodTrailerWatchIntentParams(vodTrailerInfo, Tracking.TrackingObject(""), -1))
    }

    override fun showBuyPrice(title: String) {
        requireView().findViewById<TextView>(R.id.order_options_text).text = title
        // Writes the price text into the view and also passes it to the host as the new title.
        listener?.onTitleChanged(title)
    }

    /**
     * Each call builds and shows a new dialog on the parent fragment manager with this fragment as
     * listener; a confirmed option comes back through onOrderConfirmed.
     */
    override fun showOrderConfirmation(confirmationViewState: OrderConfirmationViewState) {
        VodOrderConfirmationDialog.newInstance(confirmationViewState).apply {
            listener = this@QuadeFenDetailFragment
        }.show(parentFragmentManager, VodOrderConfirmationDialog.TAG)
    }

    override fun onOrderConfirmed(orderOptionViewState: OrderOptionViewState) {
        presenter.purchase(orderOptionViewState)
    }

    override fun notifyDataChanged() {
        requireView().findViewById<AppBarLayout>(R.id.tab_header).setExpanded(false)
    }

    override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {
        presenter.showOrderConfirmation(orderOptionViewState)
    }

    /**
     * Only the option list inside the wrapper reaches the dialog; the selected option comes back
     * through onOptionSelected, which starts the confirmation step.
     */
    override fun showOrderOptions(orderOptionsViewStates: OrderOptionsViewState, vodType: VodType) {
        VodOrderOptionsDialog.newInstance(
            orderOptionsViewStates.orderOptionViewStates,
            vodType
        ).apply {
            listener = this@QuadeFenDetailFragment
        }.show(parentFragmentManager, VodOrderOptionsDialog.TAG)
    }

    override fun showBrandInfo(title: String, quality: String, price: String) {
        // Formats title, quality and price into the success message and passes it to the toast
        // factory with a long duration.
        toastProvider.makeText2(
            getString(R.string.vod_purchase_success_message, title, quality, price),
            Toast.LENGTH_LONG
        )
    }

    override fun showSeriesLandscape(brandLogo: String) {
        requireView().findViewById<SimpleDraweeView>(R.id.background).setImageURI(brandLogo)
    }

    override fun showSeries(quadeFen: QuadeFen, seasonId: String?) {
        listener?.onSeriesWatch(quadeFen, seasonId)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    override fun onPageScrollStateChanged(position: Int) {
        // no-op
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change, rotation included, calls presenter.onInfoClicked.
        presenter.onInfoClicked()
    }

    override fun onPageSelected(position: Int) {
        // getOrNull ignores positions outside the season list; with two seasons, position 3 does
        // nothing, while position 1 sends the second season's id and the adapter's series id to
        // the presenter.
        seasonsAdapter?.seasons?.getOrNull(position)?.let { season ->
            presenter.selectSeason(season.seasonViewState.seasonId, seasonsAdapter?.seriesId)
        }
    }

    override fun hideContent() {
        alertDialogProvider.showMessageRes(R.string.no_operator_billing_warning)
    }

    override fun showBackground(brandStatement: String) {
        requireView().findViewById<View>(R.id.brandStatementTextView).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.brandStatementTextView).text = brandStatement
    }

    override fun showOrderOption(failedOrderOption: OrderOptionViewState) {
        // The first listener dismisses and then retries the purchase with the same failed option;
        // the second only dismisses.
        alertDialogProvider.showUpgradeErrorDialog(
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Dismissing comes first, so a retry that fails again can show a new dialog.
                presenter.retryPurchase(failedOrderOption)
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
    }

    override fun showCredits(credits: Credits) {
        requireView().findViewById<TabLayout>(R.id.details_tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.detailsPager))
        detailsAdapter?.setCredits(credits)
    }

    override fun showSeasons(
        seasons: List<PrisaNiaViewState>,
        selectedSeasonState: QuadeFenDetailsViewState,
        seasonSwitch: Boolean,
        seriesId: String?
    ) {
        // seriesId and the selected state are set before updateSeasons, so the adapter already has
        // them when it rebuilds its pages.
        seasonsAdapter?.seriesId = seriesId
        seasonsAdapter?.quadeFenDetailsViewState = selectedSeasonState
        seasonsAdapter?.updateSeasons(seasons)
        // Moves focus to the season pager after the seasons are replaced.
        requireView().findViewById<ViewPager>(R.id.viewPager).requestFocus()
    }

    /**
     * The price becomes the button text and seasonNumber is formatted into the label as given,
     * even when it is null; showError hides the same two views.
     */
    override fun showSeasonNumber(buyFromPrice: String, seasonNumber: Int?) {
        requireView().findViewById<Button>(R.id.order_options).text = buyFromPrice
        requireView().findViewById<Button>(R.id.order_options).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.order_options_label).text =
            getString(R.string.vod_series_detail_buy_season_label, seasonNumber)
        requireView().findViewById<TextView>(R.id.order_options_label).visibility = View.VISIBLE
    }

    override fun showOwnedContentWarning() {
        view?.findViewById<TextView>(R.id.trailerWarning)?.visibility = View.VISIBLE
        // The click listener is set on every call; tapping the warning starts the same trailer
        // path as the trailer button.
        requireView().findViewById<TextView>(R.id.trailerWarning).setOnClickListener {
            presenter.onTrailerClicked()
        }
    }

    override fun showSeasonEpisodes(state: PrisaNiaViewState, position: Int) {
        requireView().findViewById<TabLayout>(R.id.tabs).pageScroll(position)
        // Jumps without animation; when the page changes, the ViewPager calls onPageSelected,
        // which sends that season to presenter.selectSeason.
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position, false)
    }

    override fun dismissDialog() {
        requireView().findViewById<TextView>(R.id.watchListToggle).setText(R.string.ic_z_bookmark_remove)
        requireView().findViewById<TextView>(R.id.watchListText).text = getString(R.string.remove_bookmark)
    }

    override fun showPlayer() {
        // Only hides the rating bar; showRating sets the value and shows it again.
        requireView().findViewById<RatingBar>(R.id.overall_rating).visibility = View.GONE
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so the ?. calls stop reaching a host the fragment is no longer attached to.
        listener = null
    }

    /**
     * Extends TitleCallback, whose onTitleChanged is used by showBuyPrice.
     */
    interface Listener : TitleCallback {
        fun onWatchIntent(watchIntentParams: WatchIntentParams)
        /**
         * Called from showSeries with the presenter's series and a season id that may be null.
         */
        fun onSeriesWatch(quadeFen: QuadeFen, seasonId: String?)
        /**
         * Called once per onViewCreated, after the presenter is attached.
         */
        fun onDetailsReady()
    }
}
