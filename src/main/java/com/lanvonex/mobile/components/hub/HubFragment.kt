/*
 * Shows one hub page as a vertical list of rows, built from the hub type, page id and title stored
 * in the fragment arguments. The Hub read from those arguments seeds a dependency component that
 * injects the presenter and helpers, so arguments must be read before injection. The presenter
 * drives the screen through the HubView callbacks: it submits rows, inserts or hides ad slots,
 * swaps the list for a child content fragment, and toggles an empty-state block. Clicks from rows,
 * sheets and child fragments go either to the presenter or to the hosting activity, which must
 * implement HubHost.
 */
package com.lanvonex.mobile.components.hub

import adcollection.AdTeaserCollectionView
import app.data.DialogPresenter
import app.data.SnackbarPresenter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking2.AvodVideoTrackingListener
import app.base.AppPreferences
import app.base.PlaybackLifecycle
import app.base.Refreshable
import com.lanvonex.core.component.ads.HighlightsAd
import com.lanvonex.core.component.hub.AdScreenViewState
import com.lanvonex.core.component.hub.HighlightsHub
import com.lanvonex.core.component.hub.Hub
import com.lanvonex.core.component.hub.HubClickListener
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.HubPresenter
import com.lanvonex.core.component.hub.HubView
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.series.DalnoVikCallback
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionView
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberView
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberViewPresenter
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EditorialBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.TrackingListener
import com.lanvonex.core.player.TimedTrackingListener
import app.details.DetailTrackingListener
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.ScreenLayout
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetListener
import com.lanvonex.mobile.components.hub.carousel.HubCarouselViewHolder
import com.lanvonex.mobile.components.hub.hubcontent.HubContentFragment
import com.lanvonex.mobile.components.hub.marquee.MarqueeViewHolder
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.TitleCallback
import com.lanvonex.mobile.models.DrawerItem
import app.recordings.RecordingsEmptyAction
import externalapp.ExternalAppDialogData
import externalapp.ExternalAppDialogFragment
import hub.HubLayoutListener
import app.di2.FragmentComponent
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import mg.telma.tvplay.R
import app.system.PackageManagerWrapper
import com.lanvonex.core.player.TrackingEventListener
import app.toast.AnalyticsTracker
import app.toast.ToastFactory
import recording2.RecordingMenuState
import app.rx2.RxSchedulers
import rxutil.subscribeObservable
import app.session.SessionStatus
import session2.SessionManager
import app.hub.submenu.HubSubMenuFragment
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ProgramTeaser
import ui.action.OpenProgramDetailsAction
import app.tracking.TrackingDispatcher
import app.tracking.TrackingObjectFactory as TrackingLabelFactory
import app.teaser.model.TrackingObjectFactory
import vod2.VodTrackingListener
import app.vod.QuadeFenListener

@Suppress(
    "LongParameterList",
    "TooManyFunctions"
)
/**
 * Implements the adapter, sub menu, content fragment, bottom sheet and marquee listener
 * interfaces, so this single instance is handed to each of them as their callback target.
 */
class HubFragment : BaseDrawerFragment(),
    HubView,
    TrackingObjectFactory,
    HubLayoutListener,
    RecordingBottomSheetListener,
    HubCarouselViewHolder.CarouselListener,
    HubSubMenuFragment.Listener,
    HubContentFragment.Listener,
    MarqueeViewHolder.MarqueeListener {

    /**
     * Created in onComponentReady; reading it earlier throws because it is lateinit.
     */
    lateinit var hubComponent: HubComponent
    /**
     * Assigned only by readHubArguments, and only when arguments exist; without arguments it stays
     * unset and the first access throws.
     */
    private lateinit var hub: Hub
    /**
     * Built once in onCreate rather than per view, so the same adapter and its current list
     * survive a view being destroyed and recreated.
     */
    private lateinit var hubAdapter2: HubMobileAdapter
    /**
     * Session subscription opened in onStart and disposed in onStop, so at most one is active
     * while the fragment is started.
     */
    private var hubSubscription: Disposable? = null

    /**
     * Each getter looks the view up again through requireView, so none of them holds a stale view,
     * but all throw when called before onViewCreated or after the view is gone.
     */
    private val hubList: RecyclerView get() = requireView().findViewById(R.id.hubList)
    private val fragmentLayout: FrameLayout get() = requireView().findViewById(R.id.fragmentLayout)
    private val hubNumberOfRecordings: RecordingNumberView get() = requireView().findViewById(R.id.hubNumberOfRecordings)
    private val emptyStateScroll: ScrollView get() = requireView().findViewById(R.id.emptyStateScroll)
    private val emptyStateImageView: ImageView get() = requireView().findViewById(R.id.emptyStateImageView)
    private val emptyStateTitle: TextView get() = requireView().findViewById(R.id.emptyStateTitle)
    private val emptyStateText: TextView get() = requireView().findViewById(R.id.emptyStateText)
    private val emptyStateButton: Button get() = requireView().findViewById(R.id.emptyStateButton)

    /**
     * This and the other injected fields are filled by hubComponent.inject during
     * onComponentReady.
     */
    @Inject
    lateinit var hubPresenter: HubPresenter

    @Inject
    lateinit var hubItemViewHolderFactory: HubItemViewHolderFactory

    @Inject
    lateinit var recordingNumberViewPresenter: RecordingNumberViewPresenter

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    @Inject
    lateinit var appPrefs: AppPreferences

    @Inject
    lateinit var zSessionManager: SessionManager

    @Inject
    lateinit var trackingHelper: TrackingDispatcher

    @Inject
    lateinit var trackingLabelFactory: TrackingLabelFactory

    @Inject
    lateinit var localBroadcastManagerProvider: AnalyticsTracker

    @Inject
    lateinit var toastProvider: ToastFactory

    @Inject
    lateinit var packageManagerWrapper: PackageManagerWrapper

    /**
     * The host activity, set in onAttach and cleared in onDetach; every forwarding call uses a
     * safe call, so events arriving while detached are dropped.
     */
    var listener: HubHost? = null
        private set

    /**
     * Bundle.getInt returns 0 for a missing key, so arguments without HUB_TYPE map to HIGHLIGHTS,
     * while null arguments map to NONE, as do type 2 and any unlisted type.
     */
    override fun getDrawerItem(): DrawerItem {
            return when (arguments?.getInt("HUB_TYPE")) {
                0 -> DrawerItem.HIGHLIGHTS
                1 -> DrawerItem.HUBTYPE_RECORDINGS
                3 -> DrawerItem.VOD
                else -> DrawerItem.NONE
            }
        }

    override fun getLayoutResId(): Int =
        R.layout.fragment_hub2

    override fun getTrackingObject(): Tracking.TrackingObject? = null

    override fun getTitleResId(): Int = -1

    override fun isToolbarHidden(): Boolean = false

    /**
     * Type 2 is the only type that hides the drawer, and getDrawerItem maps it to NONE.
     */
    override fun isDrawerHidden(): Boolean = arguments?.getInt("HUB_TYPE") == 2

    override fun getPresenter(): PlaybackLifecycle = hubPresenter

    /**
     * Order matters: hub must be built from the arguments first, because HubModule receives it
     * when the component is created.
     */
    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        readHubArguments()
        hubComponent = fragmentComponent.createHubComponent(HubModule(hub))
        hubComponent.inject(this)
    }

    /**
     * The casts to String throw when HUB_PAGE_ID or HUB_TITLE is missing, so the arguments must
     * carry all three keys, as newInstance writes them.
     */
    private fun readHubArguments() {
        arguments?.let {
            hub = Hub.create(
                it.getInt("HUB_TYPE"),
                it.getString("HUB_PAGE_ID") as String,
                it.getString("HUB_TITLE") as String
            )
        }
    }

    private fun showMessage(stringId: Int, duration: Int) {
        toastProvider.makeResToast(stringId, duration)
    }

    // Position of the collection among the hub rows, ads not counted
    private fun findItemPosition(teaserCollectionId: String): Int {
        // Ads are filtered out before searching, so the index counts content rows only. Example:
        // rows [A, ad, B] and the id of B give 1; an id not in the list gives -1.
        return hubAdapter2.currentList
            .filterNot { it is AdViewState }
            .indexOfFirst { it.itemId == teaserCollectionId }
    }

    /**
     * With no empty-state configuration the views keep their layout defaults and the button gets
     * no click handler.
     */
    private fun bindEmptyState() {
        hub.emptyStateConfiguration?.let { configuration ->
            emptyStateImageView.setImageResource(configuration.imageResourceId)
            emptyStateTitle.setText(configuration.titleResourceId)
            emptyStateText.setText(configuration.textResourceId)
            emptyStateButton.setText(configuration.buttonTextResourceId)
            // The click hands the configured action to the host rather than handling it here.
            emptyStateButton.setOnClickListener {
                listener?.showHubConfiguration(configuration.buttonAction)
            }
        }
    }

    private fun getScreenTrackingLabel(): Tracking.TrackingObject = hub.trackingObject

    /**
     * Read from resources on every access, so after a configuration change it reflects the new
     * resource qualifiers.
     */
    private val isMinimumTabletAdWidth: Boolean
        get() = resources.getBoolean(R.bool.minimum_tablet_ad_width)

    /**
     * Marks the ad unit as hidden in the presenter, then resubmits a filtered new copy of the
     * current rows, so the adapter receives a different list instance than the one it already
     * holds.
     */
    private fun refreshAdSlot(adUnitId: String) {
        hubPresenter.addHiddenItem(adUnitId)
        val adapted = hubAdapter2.currentList.toMutableList()
        hubAdapter2.submitList(hubPresenter.filterHiddenItems(adapted))
    }

    /**
     * Rebinds every row without changing the list contents.
     */
    private fun notifyHubAdapterChanged() {
        hubAdapter2.notifyDataSetChanged()
    }

    /**
     * Sets the visibility of each child as well as the scroll container, so each view's own
     * visibility is set explicitly on every call.
     */
    private fun setEmptyStateVisible(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        emptyStateScroll.visibility = visibility
        emptyStateImageView.visibility = visibility
        emptyStateTitle.visibility = visibility
        emptyStateText.visibility = visibility
        emptyStateButton.visibility = visibility
    }

    /**
     * Uses the activity's fragment manager, so the sheet is hosted at activity level; returns
     * without showing anything when the fragment has no activity.
     */
    private fun showBottomSheet(
        bottomSheetData: BottomSheetData,
        bottomSheetActionItems: List<RecordingMenuState.RecordingAction>
    ) {
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()

        // Any sheet already shown under the same tag is removed in its own transaction before the
        // new one is shown.
        val oldBottomSheet = fragmentManager.findFragmentByTag(RecordingBottomSheetFragment.getTag())
        if (oldBottomSheet != null) {
            transaction.remove(oldBottomSheet)
        }
        transaction.commit()

        val bottomSheet = RecordingBottomSheetFragment.newInstance(bottomSheetActionItems)
        // Registers this fragment so an action picked in the sheet comes back through
        // onProgramActionSelected.
        bottomSheet.setListener(this)
        bottomSheet.show(fragmentManager, bottomSheetData)
    }

    override fun showProgress(messageResId: Int) {
        alertDialogProvider.showPositiveDialog(messageResId, R.string.ok)
    }

    override fun showLoading() {
        showMessage(R.string.added_to_playlist, 0)
    }

    override fun onAction(avodTeaser: AvodTeaser) {
        hubPresenter.onAvodTeaserClicked(avodTeaser)
    }

    override fun openVodMovie(
        vodMovie: VodMovie,
        status: LanmeBex?,
        term: Term?,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        listener?.openWatchIntent(VodMovieWatchIntentParams(vodMovie, status, term, trackingReferenceLabel, -1L))
    }

    override fun openChannelHub(cid: String, isLive: Boolean, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onTrackingEvent(cid, trackingReferenceLabel)
    }

    override fun showSuccess() {
        showMessage(R.string.local_recordings_stop_recording_failed, 0)
    }

    override fun onPageClicked(hubPage: HubPage, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onPageClicked(hubPage, trackingReferenceLabel)
    }

    override fun showDialog() {
        showMessage(R.string.playlist_error, 0)
    }

    override fun onAvodSelected(avodVideo: AvodVideo) {
        openAvodVideo(avodVideo, getScreenTrackingLabel())
    }

    override fun onHubPage(hubPage: HubPage) {
        hubPresenter.showHubPage(hubPage)
    }

    override fun showRetry() {
        showMessage(R.string.undelete_recording_success, 0)
    }

    /**
     * commitAllowingStateLoss lets the show run even after the state has been saved, whereas the
     * hide below uses commit, which throws in that case.
     */
    override fun onSubMenuShown() {
        childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag)?.let {
            childFragmentManager.beginTransaction().show(it).commitAllowingStateLoss()
        }
    }

    override fun hideRecordingNumber() {
        fragmentLayout.visibility = View.GONE
    }

    override fun showCancelled() {
        showMessage(R.string.playlist_error, 0)
    }

    override fun openRecordingSeries(programId: Long, cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onTrackingEvent(programId, cid, trackingReferenceLabel)
    }

    override fun showHubPage(editorialPageTeaser: EditorialPageTeaser) {
        showBottomSheet(EditorialBottomSheetData(editorialPageTeaser), emptyList())
    }

    /**
     * Hands the link to any activity that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when none does.
     */
    override fun showTitle2(deepLink: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
    }

    override fun onProgramClick(programTeaser: ProgramTeaser, recordingViewState: RecordingMenuState) {
        hubPresenter.showRecordingState(programTeaser, recordingViewState)
    }

    override fun onProgramActionSelected(
        bottomSheetActionItem: RecordingMenuState.RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {
        hubPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    override fun onContentClicked(hubContent: HubContent, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onContentClicked(hubContent, trackingReferenceLabel)
    }

    /**
     * Hides the sub menu only when it exists and is added to this fragment.
     */
    override fun onSubMenuHidden() {
        childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag)
            ?.takeIf { it.isAdded }
            ?.let {
                childFragmentManager
                    .beginTransaction()
                    .hide(it).commit()
            }
    }

    override fun hideLoading() {
        (childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag) as? HubSubMenuFragment)
            ?.startSubMenu()
    }

    /**
     * Removes any content fragment shown by showHubContent before submitting rows, so the list
     * becomes visible again in its place.
     */
    override fun showHubItems(hubItemViewStates: List<HubItemViewState>) {
        childFragmentManager.findFragmentByTag("HubContentFragmentTag")?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it).commit()
        }

        hubAdapter2.submitList(hubItemViewStates)
        hubList.visibility = View.VISIBLE
    }

    override fun showMessage(subNavigationId: String) {
        (childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag) as? HubSubMenuFragment)
            ?.selectSubNavigation(subNavigationId)
    }

    override fun showTitle(title: String) {
        listener?.onTitleChanged(title)
    }

    override fun showAd(highlightsAd: HighlightsAd) {
        val hubItems = hubAdapter2.currentList.toMutableList()
        // The ad is only inserted when its position is inside the current list
        highlightsAd.takeIf { it.position <= hubItems.size }?.let {
            // The position indexes the current list including ads already inserted. Example: with
            // three rows, position 3 appends at the end and position 4 is skipped; a negative
            // position reaches add and throws.
            hubItems.add(it.position, AdViewState(it.ad))
            hubAdapter2.submitList(hubItems)
        }
    }

    override fun onTeaserClick(editorialPageTeaser: EditorialPageTeaser) {
        hubPresenter.onEditorialPageTeaserClicked(editorialPageTeaser)
    }

    override fun showItemActions(
        programTeaser: ProgramTeaser,
        bottomSheetActionItemList: List<RecordingMenuState.RecordingAction>
    ) {
        showBottomSheet(
            ProgramBottomSheetData(programTeaser, getScreenTrackingLabel().analyticsName),
            bottomSheetActionItemList
        )
    }

    /**
     * Builds the row label with the row index from findItemPosition and no teaser index;
     * createIndexedTrackingObject differs only by passing a teaser position.
     */
    override fun createTrackingObject(
        teaserCollectionId: String,
        collectionLayout: ScreenLayout
    ): Tracking.TrackingObject {
        return trackingLabelFactory.rowTracking(
            hub.pageId,
            teaserCollectionId,
            collectionLayout,
            findItemPosition(teaserCollectionId),
            null
        )
    }

    override fun trackBroadcast(programId: Long, cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackBroadcast(programId, cid, trackingReferenceLabel)
    }

    override fun openRecording(recordingId: Long, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onTimedTrackingEvent(recordingId, trackingReferenceLabel)
    }

    override fun trackMovie(vodMovie: VodMovie, trackingLabel: Tracking.TrackingObject) {
        listener?.trackMovie(vodMovie, trackingLabel)
    }

    /**
     * A content fragment reporting here is removed and the empty state shown; an ad collection
     * hides its ad unit; any other view type is ignored.
     */
    override fun attachView(teaserCollectionView: TeaserCollectionView) {
        if (teaserCollectionView is HubContentFragment) {
            childFragmentManager.beginTransaction().remove(teaserCollectionView).commit()
            showEmptyState()
        } else if (teaserCollectionView is AdTeaserCollectionView) {
            refreshAdSlot(teaserCollectionView.adUnitId)
        }
    }

    override fun showPrice(title: String?, recordingId: Long) {
        // The undo action of the snackbar asks the presenter to restore the recording.
        snackBarProvider.showUndoMessage(R.string.undelete_recording_hint, title) {
            hubPresenter.undeleteRecording()
        }
    }

    /**
     * Refreshes all list rows and clears the content fragment when one is present.
     */
    override fun clear() {
        notifyHubAdapterChanged()
        (childFragmentManager.findFragmentByTag("HubContentFragmentTag") as? HubContentFragment)?.clear()
    }

    override fun onTeaserClick(
        teaserAction: OpenProgramDetailsAction,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        hubPresenter.onTeaserAction(teaserAction, trackingReferenceLabel)
    }

    override fun onHubContent(hubContent: HubContent) {
        hubPresenter.showHubContent(hubContent)
    }

    override fun showRecordingNumber() {
        fragmentLayout.visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        showMessage(R.string.playlist_too_large, 0)
    }

    override fun onLayoutChanged(type: HubContentLayout) {
        (childFragmentManager.findFragmentByTag("HubContentFragmentTag") as? HubContentFragment)
            ?.applyViewType(type)
    }

    override fun hideProgress() {
        showMessage(R.string.series_recording_activated, 0)
    }

    /**
     * Labels a single teaser by its collection id and index within that collection.
     */
    override fun getTrackingObject(index: Int, collectionId: String): Tracking.TrackingObject =
        trackingLabelFactory.teaserTracking(collectionId, index)

    override fun onHubContentType(type: HubContentLayout) {
        onLayoutChanged(type)
    }

    override fun showEmptyState() {
        setEmptyStateVisible(true)
    }

    override fun showAdScreen(externalAppDialogData: ExternalAppDialogData) {
        // Shown on the parent fragment manager with no tag, so it is not found again by tag later.
        ExternalAppDialogFragment.newInstance(externalAppDialogData).show(parentFragmentManager, null)
    }

    override fun openAvodVideo(avodVideo: AvodVideo, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackVideo(avodVideo, trackingReferenceLabel)
    }

    override fun openUrl(channelTitle: String, details: String?) {
        // Confirming the upgrade dialog asks the host to refresh.
        alertDialogProvider.showUpgradeDialog {
            listener?.refresh()
        }
    }

    override fun onRecordingRequested(
        id: Int,
        cid: String,
        isLive: Boolean,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        listener?.onRecordingRequested(id, cid, isLive, trackingReferenceLabel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the hosting context does not implement HubHost.
        listener = context as HubHost
    }

    /**
     * Runs when the configuration changes without recreating the fragment; the presenter gets the
     * new orientation and width flag before the adapter relayouts its rows.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        hubPresenter.updateAdScreenViewState(AdScreenViewState(newConfig.orientation, isMinimumTabletAdWidth))
        hubAdapter2.refreshLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sub menu is added under its tag here, so the lookups by HubSubMenuFragment.tag in
        // other methods can find it.
        addChildFragment(R.id.subMenu, HubSubMenuFragment.newInstance(), HubSubMenuFragment.tag)
        // The adapter receives this fragment for every listener slot it exposes.
        hubAdapter2 = HubMobileAdapter(hubItemViewHolderFactory).apply {
            hubHost = this@HubFragment
            carouselListener = this@HubFragment
            sessionListener = this@HubFragment
            titleListener = this@HubFragment
            teaserListener = this@HubFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the presenter from calling view methods whose view lookups would now
        // fail.
        hubPresenter.detachView()
        // Unsets the adapter because the adapter lives longer than the RecyclerView it was
        // attached to.
        hubList.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Sends the title on every resume, so the host title is restored when returning to this
        // page.
        listener?.onTitleChanged(hub.title)
    }

    override fun onStart() {
        super.onStart()
        // Screen tracking runs on every start, not only on first creation.
        trackingHelper.trackScreenEvent(Tracking.Screen.HUB, hub.pageId)
        hubSubscription = zSessionManager.observeEvents()
            .observeOn(RxSchedulers.mainThread())
            .subscribeObservable { sessionStatus ->
                if (sessionStatus is SessionStatus.LoggedIn) {
                    // Enabled only when ads are allowed and the hub is a HighlightsHub. Example: a
                    // logged-in session with ads allowed on a recordings hub gives false.
                    hubPresenter.setNumberOfRecordingsEnabled(
                        sessionStatus.sessionInfo.isAdsAllowed && hub is HighlightsHub
                    )
                }
            }
    }

    override fun onStop() {
        super.onStop()
        // Disposing here pairs with the subscription in onStart, so restarts do not stack
        // subscriptions.
        hubSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = resources.configuration.orientation
        // The presenter is attached and given the current ad view state before loadHub runs as the
        // last step, after the layout manager, adapter and recording count presenter are set.
        hubPresenter.attachView(this)
        hubPresenter.updateAdScreenViewState(AdScreenViewState(orientation, isMinimumTabletAdWidth))
        bindEmptyState()

        hubList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        hubList.adapter = hubAdapter2
        hubNumberOfRecordings.recordingNumberViewPresenter = recordingNumberViewPresenter

        hubPresenter.loadHub(hub)
    }

    override fun onBackPressed() {
        showMessage(R.string.undelete_recording_failed, 0)
    }

    override fun closeScreen() {
        showMessage(R.string.playlist_error, 0)
    }

    /**
     * Hides the list and empty state, then shows the content fragment under the tag that
     * showHubItems, clear and onLayoutChanged use to find it; the stored view type preference
     * seeds its layout.
     */
    override fun showHubContent(hubContent: HubContent) {
        hubList.visibility = View.GONE
        hideEmptyState()
        addChildFragment(
            R.id.hubContentContainer,
            HubContentFragment.newInstance(hubContent, appPrefs.selectedHubViewType),
            "HubContentFragmentTag"
        )
    }

    override fun detachView() {
        (childFragmentManager.findFragmentByTag(HubSubMenuFragment.tag) as? HubSubMenuFragment)
            ?.stopSubMenu()
    }

    override fun openVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        status: LanmeBex?,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        listener?.openWatchIntent(
            VodEpisodeWatchIntentParams(vodEpisodePlayableData, status, trackingReferenceLabel, -1L)
        )
    }

    override fun showPurchaseResult(
        messageResId: Int,
        title: String,
        recordingId: Long,
        trackingReferenceLabel: String
    ) {
        alertDialogProvider.showAddToRecordingsDialog(messageResId, title) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                hubPresenter.recordSeries(recordingId, title, true, trackingReferenceLabel)
            }
        }
    }

    /**
     * Compares page ids from both argument bundles. Example: a null fragment yields a null id on
     * that side, so the result is true only when this fragment also has no page id.
     */
    fun isSameHubPage(hubFragment: HubFragment?): Boolean =
        arguments?.getString("HUB_PAGE_ID") == hubFragment?.arguments?.getString("HUB_PAGE_ID")

    override fun createIndexedTrackingObject(
        position: Int,
        teaserCollectionId: String,
        collectionLayout: ScreenLayout
    ): Tracking.TrackingObject {
        return trackingLabelFactory.rowTracking(
            hub.pageId,
            teaserCollectionId,
            collectionLayout,
            findItemPosition(teaserCollectionId),
            position
        )
    }

    override fun onSeriesTracked(
        quadeFen: QuadeFen,
        episodeId: String?,
        seasonId: String?,
        trackingLabel: Tracking.TrackingObject
    ) {
        listener?.onSeriesTracked(quadeFen, episodeId, seasonId, trackingLabel)
    }

    override fun showErrorDialog(avodTeaser: AvodTeaser) {
        // Passes no actions, so the sheet shows only the data built from the teaser and screen
        // label.
        showBottomSheet(
            AvodBottomSheetData(avodTeaser, getScreenTrackingLabel().analyticsName),
            emptyList()
        )
    }

    override fun enableButton() {
        showMessage(R.string.local_recordings_stop_recording, 0)
    }

    override fun runPendingAction(pendingAction: () -> Unit) {
        // The callback ignores which button was pressed; it runs the pending action first and then
        // sends the removal intent.
        alertDialogProvider.showRemoveCurrentlyPlayingDialog { _, _ ->
            pendingAction()
            localBroadcastManagerProvider.send(Intent("com.lanvonex.player.action.RECORDING_REMOVED"))
        }
    }

    override fun onRecordingRequested(programId: Long, cid: String) {
        // Tags the request with this screen's own tracking label.
        trackBroadcast(programId, cid, getScreenTrackingLabel())
    }

    override fun hideEmptyState() {
        setEmptyStateVisible(false)
    }

    override fun trackAvod(avodVideo: AvodVideo, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackAvod(avodVideo, trackingReferenceLabel)
    }

    override fun showTerms() {
        showMessage(R.string.playlist_too_large, 1)
    }

    override fun onAdFailed(highlightsAd: HighlightsAd) {
        // A failed ad hides its slot the same way as an ad collection reporting through
        // attachView.
        refreshAdSlot(highlightsAd.ad.adUnitId)
    }

    override fun showMessage2(packageName: String) {
        // Opens the given app package through the wrapper instead of building an intent here.
        packageManagerWrapper.openPackage(packageName)
    }

    override fun dismissDialog() {
        showMessage(R.string.series_recording_canceled, 0)
    }

    override fun onWrappedActionHandled() {}

    override fun openRecordingWatchIntent(recordingWatchIntentParams: RecordingWatchIntentParams) {
        listener?.openWatchIntent(recordingWatchIntentParams)
    }

    override fun onProgramRecord(programTeaser: ProgramTeaser) {}

    companion object {

        /**
         * Writes the three keys that readHubArguments, getDrawerItem and isSameHubPage read, so
         * fragments created through this method carry all of them.
         */
        @JvmStatic
        fun newInstance(hub: Hub): HubFragment =
            HubFragment().apply {
                arguments = Bundle().apply {
                    putInt("HUB_TYPE", hub.type)
                    putString("HUB_PAGE_ID", hub.pageId)
                    putString("HUB_TITLE", hub.title)
                }
            }
    }

    /**
     * Contract the hosting activity must meet; it combines the forwarding targets used above and
     * adds opening watch intents and the empty-state configuration action.
     */
    interface HubHost :
        TrackingEventListener,
        DalnoVikCallback,
        HubClickListener,
        TimedTrackingListener,
        TrackingListener,
        DetailTrackingListener,
        AvodVideoTrackingListener,
        TitleCallback,
        VodTrackingListener,
        Refreshable,
        QuadeFenListener {

        fun openWatchIntent(params: WatchIntentParams)

        fun showHubConfiguration(action: RecordingsEmptyAction)
    }
}
