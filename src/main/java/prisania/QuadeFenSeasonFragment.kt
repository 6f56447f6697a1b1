/*
 * Shows one season's episodes in a RecyclerView and passes taps, dialog choices and order steps to
 * PrisaNiaPresenter, which answers through the PrisaNiaView methods. Purchasing uses three
 * dialogs, and the callbacks of all of them come back here: content order options, order options,
 * and a confirmation whose acceptance calls placeOrder. Loading state, refresh completion, scroll
 * notices and playback go to the parent fragment through Listener. The calls must come in order:
 * injection in initComponent, Listener binding in onAttach, presenter attach before loading in
 * onViewCreated, and detach in onDestroyView.
 */
package prisania

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.data.DialogPresenter
import app.di2.FragmentComponent
import app.episode.EpisodeActionListener
import app.episode.EpisodeAdapter
import app.toast.ToastFactory
import app.vod.order.VodContentOrderOptionsDialog
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.component.hub.vod.series.details.QuadeFenDetailsViewState
import com.lanvonex.core.component.hub.vod.series.season.BaseEpisodeViewState
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeViewState
import com.lanvonex.core.component.hub.vod.series.season.PrisaNiaPresenter
import com.lanvonex.core.component.hub.vod.series.season.PrisaNiaView
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodType
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import fragments.BaseFragment
import javax.inject.Inject
import mg.telma.tvplay.R
import ui.vod.orderflow.VodOrderConfirmationDialog
import ui.vod.orderflow.VodOrderOptionsDialog
import quadefen.DaggerSeriesDetailsComponent

class QuadeFenSeasonFragment : BaseFragment(), PrisaNiaView,
        VodContentOrderOptionsDialog.OptionListener,
        VodOrderOptionsDialog.OptionSelectionListener,
        VodOrderConfirmationDialog.OrderConfirmationListener,
        EpisodeActionListener {

    companion object SeriesSeasonFragmentFactory {
        /**
         * The argument keys must match the ones read back in onViewCreated. A null episode list is
         * stored as null; otherwise it is copied into an ArrayList, because the Bundle call needs
         * that type.
         */
        fun newInstance(
                episodes: List<VodEpisode>?,
                quadeFenDetailsViewState: QuadeFenDetailsViewState,
                episodeId: String?
        ) = QuadeFenSeasonFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("VOD_EPISODES", episodes?.let { ArrayList(it) })
                putParcelable("VOD_SERIES_VIEW_STATE", quadeFenDetailsViewState)
                putString("VOD_EPISODE_ID", episodeId)
            }
        }
    }

    /**
     * Created once per fragment instance, so it outlives each view. Its listener is set in
     * onViewCreated and cleared in onDestroyView.
     */
    private val episodesAdapter = EpisodeAdapter()

    @Inject
    lateinit var presenter: PrisaNiaPresenter
    @Inject
    lateinit var alertDialogProvider: DialogPresenter
    @Inject
    lateinit var toastProvider: ToastFactory
    @Inject
    lateinit var coreUtils: DelayedRunner

    /**
     * Set in onAttach from the parent fragment. Calls made before that are skipped by the safe
     * calls.
     */
    private var listener: Listener? = null
    override fun getLayoutResId(): Int = R.layout.fragment_vod_series_season_fragment

    override fun getTrackingObject(): Tracking.TrackingObject? {
        // Returning null also means startPlayback passes no tracking object in the watch intent
        // parameters.
        return null
    }

    override fun setProgressVisible(visible: Boolean) {
        listener?.apply { setLoading(visible) }
    }

    override fun showSeasonEpisodes(vodEpisodeViewStates: List<BaseEpisodeViewState>) {
        episodesAdapter.submitList(vodEpisodeViewStates)
    }

    override fun onSubscribableEpisodeClicked(vodEpisodeViewState: BaseEpisodeViewState) {
        presenter.onEpisodeSelected(vodEpisodeViewState)
    }

    override fun initComponent() {
        // A null activity skips injection and leaves the lateinit fields unset, so any later
        // access to them throws.
        val appCompatActivity = activity as BaseActivity?
        if(appCompatActivity != null) {
            val component = appCompatActivity.appComponent
            DaggerSeriesDetailsComponent.builder()
                    .coreComponent(component)
                    .build()
                    .injectSeasonView(this)
        }
    }

    /**
     * Injection is done in initComponent through DaggerSeriesDetailsComponent, so the component
     * given here is not used.
     */
    override fun onComponentReady(fragmentComponent: FragmentComponent) {
    }

    override fun showOrderOptions(orderOptions: OrderOptionsViewState, vodType: VodType) {
        val dialog = VodOrderOptionsDialog.newInstance(
                orderOptions.orderOptionViewStates,
                vodType
        )
        // Picking an option comes back through onOptionSelected(OrderOptionViewState), which asks
        // the presenter for the confirmation step.
        dialog.listener = this
        // The with block brings the dialog's companion into scope, so it is searched before this
        // fragment when tag is resolved.
        with(VodOrderOptionsDialog) {
            dialog.show(parentFragmentManager, tag)
        }
    }

    override fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState) {
        val dialog = VodOrderConfirmationDialog.newInstance(orderConfirmationViewState)
        // Accepting comes back through onOrderConfirmed, which places the order.
        dialog.listener = this
        with(VodOrderConfirmationDialog) {
            dialog.show(parentFragmentManager, tag)
        }
    }

    override fun showPurchaseDialog(title: String, quality: String, price: String) {
        // The format string takes three arguments: the title, the quality and the price, in that
        // order.
        val message = getString(R.string.vod_purchase_success_message, title, quality, price)
        toastProvider.makeText2(message, Toast.LENGTH_LONG)
    }

    override fun startPlayback(vodEpisodePlayableData: VodEpisodePlayableData, status: LanmeBex?) {
        listener?.playEpisode(VodEpisodeWatchIntentParams(vodEpisodePlayableData, status, getTrackingObject(), -1L))
    }

    override fun dismissOrderFlow() {
        // Ends the order flow by showing the billing warning message resource.
        alertDialogProvider.showMessageRes(R.string.no_operator_billing_warning)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment is not hosted in a parent fragment that implements Listener,
        // including when there is no parent.
        listener = parentFragment as Listener
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches first so that no presenter callback reaches a view that is being torn down.
        // Then the adapter field, which outlives the view, drops its links to this fragment and to
        // the RecyclerView.
        presenter.detachView()
        episodesAdapter.listener = null
        (requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<View>(R.id.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = episodesAdapter
        episodesAdapter.listener = this

        // Must come before loadEpisodes, so that the presenter's results have a view to go to.
        presenter.attachView(this)

        arguments?.run {
            val vodEpisodesViewList = getParcelableArrayList<VodEpisode>("VOD_EPISODES")
            val episodeId = getString("VOD_EPISODE_ID")
            val vodViewState = getParcelable<QuadeFenDetailsViewState>("VOD_SERIES_VIEW_STATE")
            // Episodes load only when the series view state is present. The episode list and the
            // episode id may both be null.
            vodViewState?.let {
                presenter.loadEpisodes(vodEpisodesViewList, it, episodeId)
            }
        }
    }

    override fun selectOrderOption(failedOrderOption: OrderOptionViewState) {
        // The first callback dismisses the dialog and retries the failed option. The second only
        // dismisses it.
        alertDialogProvider.showUpgradeErrorDialog({ dialogInterface, _ ->
            dialogInterface.dismiss()
            presenter.retryOrder(failedOrderOption)
        }) { dialogInterface, _ -> dialogInterface.dismiss() }
    }

    override fun onVodEpisodeClicked(vodEpisodeViewState: VodEpisodeViewState) {
        presenter.showSeasonState(vodEpisodeViewState)
    }

    override fun showContentOrder(createOrderViewState: ContentOrderViewState) {
        // Inside this block, plain this is the companion, so the listener needs the labelled
        // this@QuadeFenSeasonFragment.
        with(VodContentOrderOptionsDialog.VodOptionsCompanion) {
            val dialog = newInstance(createOrderViewState)
            dialog.listener = this@QuadeFenSeasonFragment
            dialog.show(parentFragmentManager, tag)
        }
    }

    /**
     * This overload handles VodContentOrderOptionsDialog choices. The one below handles
     * VodOrderOptionsDialog choices; the two are told apart by their parameter types.
     */
    override fun onOptionSelected(contentOption: ContentOrderOptionViewState) {
        presenter.onContentOrderOptionChanged(contentOption)
    }

    override fun onOrderConfirmed(orderOptionViewState: OrderOptionViewState) {
        presenter.placeOrder(orderOptionViewState)
    }

    override fun onOptionSelected(orderOptionViewState: OrderOptionViewState) {
        presenter.showOrderConfirmation(orderOptionViewState)
    }

    override fun showErrorMessage(vodEpisodeId: String) {
        // findPosition returns -1 when the id is not in the list, and then nothing scrolls; an
        // episode at index 3 scrolls the list to position 3.
        val position = episodesAdapter.findPosition(vodEpisodeId).takeIf { it != -1 }
        position?.let {
            scrollToEpisode(position)
        }
    }

    fun scrollToEpisode(position: Int) {
        (requireView().findViewById<View>(R.id.recyclerView) as RecyclerView).scrollToPosition(position)
        // Tells the parent after the scroll, so it can react to the change.
        listener?.apply { notifyDataChanged() }
    }

    override fun showEmptyState() {
        // An empty season only tells the parent that refreshing has finished; the list is not
        // changed.
        listener?.apply { onRefreshComplete() }
    }

    /**
     * Must be implemented by the parent fragment, which onAttach casts to this type.
     */
    interface Listener {
        fun setLoading(loading: Boolean)
        fun onRefreshComplete()
        fun playEpisode(watchIntentParams: WatchIntentParams)
        fun notifyDataChanged()
    }
}
