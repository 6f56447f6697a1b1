/*
 * Hosts a grid of hub content in a child fragment and serves as the view for an injected
 * presenter. Presenter callbacks become toasts, dialogs, snackbars or bottom sheets, or are
 * forwarded to the attached activity. The HubContent comes in as a parcelable argument, is read in
 * onCreate, and is reused in onStart for the screen tracking event. Navigation, playback and
 * tracking requests go to the host, which must implement DrillDownHost; while the fragment is
 * detached the host is null and those forwards do nothing. The presenter is bound to this fragment
 * in onViewCreated and released in onDestroyView.
 */
package app.drilldown

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import mg.telma.tvplay.R
import app.data.DialogPresenter
import app.data.SnackbarPresenter
import app.base.Refreshable
import app.details.DetailTrackingListener
import app.di2.FragmentComponent
import app.toast.ToastFactory
import app.tracking.TrackingDispatcher
import app.tracking.TrackingObjectFactory
import app.vod.QuadeFenListener
import com.lanvonex.core.component.hub.HubClickListener
import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.component.hub.series.DalnoVikCallback
import com.lanvonex.core.component.hub.teaser.collection.TeaserCollectionView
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
import com.lanvonex.core.player.TimedTrackingListener
import com.lanvonex.core.player.TrackingEventListener
import com.lanvonex.core.player.TrackingListener
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetListener
import com.lanvonex.mobile.components.hub.hubcontent.HubContentFragment
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.TitleCallback
import com.lanvonex.mobile.models.DrawerItem
import externalapp.ExternalAppDialogFragment
import app.system.PackageManagerWrapper
import externalapp.ExternalAppDialogData
import recording2.RecordingMenuState
import recording2.RecordingMenuState.RecordingAction
import vod2.VodTrackingListener
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ProgramTeaser
import tracking2.AvodVideoTrackingListener
import ui.action.OpenProgramDetailsAction
import javax.inject.Inject

/**
 * Receives clicks from the child HubContentFragment and from the recording bottom sheet through
 * the listener interfaces it implements, and is passed to the presenter as its view.
 */
class DrillDownFragment : BaseDrawerFragment(), RecordingBottomSheetListener, HubPageListener, HubContentFragment.Listener {

    /**
     * The attaching Context must implement this contract, because onAttach casts to it unchecked.
     */
    interface DrillDownHost : DetailTrackingListener, DalnoVikCallback, VodTrackingListener, QuadeFenListener, TimedTrackingListener, TrackingListener, TrackingEventListener, AvodVideoTrackingListener, TitleCallback, HubClickListener, Refreshable {

        /**
         * Single playback entry point; recording, VOD episode and VOD movie params all go through
         * it.
         */
        fun openWatchIntent(watchIntentParams: WatchIntentParams)
    }

    /**
     * Filled by fragmentComponent.injectDrillDownFragment in onComponentReady; reading any of
     * these lateinit fields before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var drillDownPresenter: RecordSeriesPresenter
    @Inject
    lateinit var trackingLabelFactory: TrackingObjectFactory
    @Inject
    lateinit var trackingHelper: TrackingDispatcher
    @Inject
    lateinit var alertDialogProvider: DialogPresenter
    @Inject
    lateinit var snackBarProvider: SnackbarPresenter
    @Inject
    lateinit var toastProvider: ToastFactory
    @Inject
    lateinit var packageManagerWrapper: PackageManagerWrapper
    /**
     * Set in onAttach and cleared in onDetach, so every host?. call is skipped while detached.
     */
    private var host: DrillDownHost? = null
    /**
     * Stays null when the fragment was created without arguments, and the screen event then
     * carries a null content id.
     */
    private var hubContent: HubContent? = null
    /**
     * Holds the most recently shown sheet and keeps it after dismiss, so a later dismiss() targets
     * that same instance.
     */
    private var bottomSheet: RecordingBottomSheetFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A plain cast: attaching to an activity that does not implement DrillDownHost throws
        // ClassCastException here.
        host = (context as DrillDownHost)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments no child fragment is added. If the key is missing from the bundle, the
        // non-null cast throws.
        arguments?.let { args ->
            val content = args.get(KEY_HUB_CONTENT_VIEW_STATE) as HubContent
            hubContent = content
            // Tagged so that clear() can look the child up again through childFragmentManager.
            addChildFragment(R.id.root, HubContentFragment.newInstance(content, HubContentLayout.GRID), HUB_CONTENT_FRAGMENT_TAG)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter together with the view that setView handed to it.
        drillDownPresenter.release()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, so the screen is tracked again each time the fragment becomes visible,
        // not only on first creation.
        trackingHelper.trackScreenEvent(Tracking.Screen.DrillDown, hubContent?.contentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drillDownPresenter.setView(this)
    }

    /**
     * Always DrillDown. It serves as the tracking reference for bottom sheets and for selections
     * made inside them.
     */
    private val screenName: Tracking.TrackingObject
        get() = Tracking.Screen.DrillDown

    override fun getTrackingObject(): Tracking.TrackingObject = screenName

    /**
     * Hands the package name straight to the wrapper to open that app.
     */
    override fun showMessage2(packageName: String) {
        packageManagerWrapper.openPackage(packageName)
    }

    override fun getDrawerItem(): DrawerItem? = DrawerItem.NONE

    override fun onProgramClick(programTeaser: ProgramTeaser, recordingViewState: RecordingMenuState) {
        drillDownPresenter.showRecordingState(programTeaser, recordingViewState)
    }

    /**
     * Removes the top entry of the parent's back stack; the collection view passed in is not used.
     */
    override fun attachView(teaserCollectionView: TeaserCollectionView) {
        parentFragmentManager.popBackStack()
    }

    override fun getTitleResId(): Int = -1

    override fun getLayoutResId(): Int = R.layout.fragment_drill_down2

    override fun isToolbarHidden(): Boolean = true

    override fun onContentClicked(hubContent: HubContent, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onContentClicked(hubContent, trackingReferenceLabel)
    }

    override fun onPageClicked(hubPage: HubPage, trackingReferenceLabel: Tracking.TrackingObject) {
        drillDownPresenter.showHubPage(hubPage, trackingReferenceLabel)
    }

    override fun onTeaserClick(editorialPageTeaser: EditorialPageTeaser) {
        drillDownPresenter.onEditorialPageTeaserClicked(editorialPageTeaser)
    }

    override fun onTeaserClick(teaserAction: OpenProgramDetailsAction, trackingReferenceLabel: Tracking.TrackingObject) {
        drillDownPresenter.onTeaserAction(teaserAction, trackingReferenceLabel)
    }

    /**
     * The sheet is dismissed before the presenter handles the chosen action.
     */
    override fun onProgramActionSelected(bottomSheetActionItem: RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        bottomSheet?.dismiss()
        drillDownPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    /**
     * The sheet data carries the screen's analytics name, and the actions list drives the sheet's
     * entries.
     */
    override fun showItemActions(programTeaser: ProgramTeaser, bottomSheetActionItemList: List<RecordingAction>) {
        showBottomSheet(ProgramBottomSheetData(programTeaser, screenName.analyticsName), bottomSheetActionItemList)
    }

    override fun hideProgress() {
        showToastMessage(R.string.series_recording_activated)
    }

    override fun openRecording(recordingId: Long, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onTimedTrackingEvent(recordingId, trackingReferenceLabel)
    }

    override fun openRecordingSeries(programId: Long, cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onTrackingEvent(programId, cid, trackingReferenceLabel)
    }

    override fun showCancelled() {
        showToastMessage(R.string.playlist_error)
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        fragmentComponent.injectDrillDownFragment(this)
    }

    override fun showNetworkError() {
        showToastMessage(R.string.playlist_too_large)
    }

    /**
     * The AVOD sheet is shown with an empty recording-action list.
     */
    override fun showErrorDialog(avodTeaser: AvodTeaser) {
        showBottomSheet(AvodBottomSheetData(avodTeaser, screenName.analyticsName), emptyList())
    }

    override fun showHubPage(editorialPageTeaser: EditorialPageTeaser) {
        // The editorial sheet also gets no recording actions.
        showBottomSheet(EditorialBottomSheetData(editorialPageTeaser), emptyList())
    }

    override fun openAvodVideo(avodVideo: AvodVideo, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.trackVideo(avodVideo, trackingReferenceLabel)
    }

    override fun trackAvod(avodVideo: AvodVideo, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.trackAvod(avodVideo, trackingReferenceLabel)
    }

    override fun openChannelHub(cid: String, showSwitcherOnClose: Boolean, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onTrackingEvent(cid, trackingReferenceLabel)
    }

    override fun onRecordingRequested(seriesId: Int, cid: String, showSwitcherOnClose: Boolean, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onRecordingRequested(seriesId, cid, showSwitcherOnClose, trackingReferenceLabel)
    }

    override fun showRetry() {
        showToastMessage(R.string.undelete_recording_success)
    }

    override fun showProgress(resId: Int) {
        // Shows a message-only dialog whose OK button has no listener, so it only closes the
        // dialog.
        alertDialogProvider.builder.setMessage(resId).setPositiveButton(R.string.ok, null).show()
    }

    override fun openRecordingWatchIntent(recordingWatchIntentParams: RecordingWatchIntentParams) {
        host?.openWatchIntent(recordingWatchIntentParams)
    }

    override fun showTerms() {
        showToastMessage(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun openHubPage(hubPage: HubPage, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.onPageClicked(hubPage, trackingReferenceLabel)
    }

    override fun enableButton() {
        showToastMessage(R.string.local_recordings_stop_recording)
    }

    override fun showPurchaseResult(messageId: Int, title: String, purchaseId: Long, trackingReferenceLabel: String) {
        // Only the positive button starts series recording, passing true; any other button closes
        // without action.
        alertDialogProvider.showAddToRecordingsDialog(messageId, title) { _, i ->
            if (i == DialogInterface.BUTTON_POSITIVE) {
                drillDownPresenter.recordSeries(purchaseId, title, true, trackingReferenceLabel)
            }
        }
    }

    override fun showSuccess() {
        showToastMessage(R.string.local_recordings_stop_recording_failed)
    }

    override fun showTitle2(deepLink: String) {
        // Opens the deep link as an ACTION_VIEW intent; if no app handles it, startActivity throws
        // ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
    }

    override fun showPrice(title: String?, price: Long) {
        // The snackbar's undo action asks the presenter to undelete the recording.
        snackBarProvider.showUndoMessage(R.string.undelete_recording_hint, title) { drillDownPresenter.undeleteRecording() }
    }

    override fun showAdScreen(externalAppDialogData: ExternalAppDialogData) {
        // Shown on the parent fragment manager without a tag.
        ExternalAppDialogFragment.newInstance(externalAppDialogData).show(parentFragmentManager, null)
    }

    override fun openVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        status: LanmeBex?,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        // Wraps the episode data in watch params and lets the host start playback.
        host?.openWatchIntent(VodEpisodeWatchIntentParams(vodEpisodePlayableData, status, trackingReferenceLabel, -1L))
    }

    override fun detachView() {
    }

    override fun showMessage(subNavigationId: String) {
    }

    override fun onProgramRecord(programTeaser: ProgramTeaser) {
    }

    /**
     * Builds a per-teaser tracking object from the collection id and the teaser's position in it.
     */
    override fun getTrackingObject(position: Int, collectionId: String): Tracking.TrackingObject {
        return trackingLabelFactory.teaserTracking(collectionId, position)
    }

    override fun dismissDialog() {
        showToastMessage(R.string.series_recording_canceled)
    }

    override fun showDialog() {
        showToastMessage(R.string.playlist_error)
    }

    override fun closeScreen() {
        showToastMessage(R.string.playlist_error)
    }

    override fun openUrl(channelTitle: String, url: String?) {
        // The upgrade dialog's callback asks the host to refresh; if the fragment is detached by
        // then, nothing happens.
        alertDialogProvider.showUpgradeDialog { host?.refresh() }
    }

    override fun trackMovie(vodMovie: VodMovie, trackingLabel: Tracking.TrackingObject) {
        host?.trackMovie(vodMovie, trackingLabel)
    }

    override fun showTitle(title: String) {
        host?.onTitleChanged(title)
    }

    /**
     * The as? cast makes this do nothing when no HubContentFragment is found under the tag.
     */
    override fun clear() {
        (childFragmentManager.findFragmentByTag(HUB_CONTENT_FRAGMENT_TAG) as? HubContentFragment)?.clear()
    }

    /**
     * Uses the activity's fragment manager, not childFragmentManager. It returns early when the
     * fragment has no activity. An earlier sheet found under the shared tag is removed in its own
     * transaction before the new one is shown, and that transaction is committed even when it is
     * empty.
     */
    private fun showBottomSheet(data: BottomSheetData, list: List<RecordingAction>) {
        val fragmentManager = (activity as FragmentActivity?)?.supportFragmentManager ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        val existingFragment = fragmentManager.findFragmentByTag(RecordingBottomSheetFragment.getTag())

        existingFragment?.let {
            fragmentTransaction.remove(it)
        }
        fragmentTransaction.commit()

        // Sets this fragment as the listener so the sheet's selections come back here.
        bottomSheet = (RecordingBottomSheetFragment.newInstance(list)).also { it.setListener(this) }
        bottomSheet?.show(fragmentManager, data)
    }

    override fun showLoading() {
        showToastMessage(R.string.added_to_playlist)
    }

    /**
     * Closes the sheet, then tracks the broadcast using this screen as the reference label.
     */
    override fun onRecordingRequested(id: Long, cid: String) {
        bottomSheet?.dismiss()
        trackBroadcast(id, cid, screenName)
    }

    override fun trackBroadcast(broadcastId: Long, cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        host?.trackBroadcast(broadcastId, cid, trackingReferenceLabel)
    }


    /**
     * Short duration by default; showTerms is the only caller here that passes LENGTH_LONG.
     */
    private fun showToastMessage(@StringRes resId: Int, length: Int = Toast.LENGTH_SHORT) {
        toastProvider.makeResToast(resId, length)
    }

    override fun onBackPressed() {
        showToastMessage(R.string.undelete_recording_failed)
    }

    override fun onWrappedActionHandled() {
        // ignore
    }

    override fun hideLoading() {
        // ignore
    }

    override fun onAction(avodTeaser: AvodTeaser) {
        drillDownPresenter.onAvodTeaserClicked(avodTeaser)
    }

    /**
     * Mirrors onRecordingRequested: dismiss the sheet first, then track with the screen as the
     * reference.
     */
    override fun onAvodSelected(avodVideo: AvodVideo) {
        bottomSheet?.dismiss()
        trackAvod(avodVideo, screenName)
    }

    override fun onSeriesTracked(quadeFen: QuadeFen, purchaseId: String?, seriesTitle: String?, trackingLabel: Tracking.TrackingObject) {
        host?.onSeriesTracked(quadeFen, purchaseId, seriesTitle, trackingLabel)
    }

    override fun openVodMovie(vodMovie: VodMovie, status: LanmeBex?, term: Term?, trackingReferenceLabel: Tracking.TrackingObject) {
        // Movie playback goes through the same host openWatchIntent path as episodes and
        // recordings.
        host?.openWatchIntent(VodMovieWatchIntentParams(vodMovie, status, term, trackingReferenceLabel, -1L))
    }

    companion object {
        /**
         * The same key is written in createFragment and read in onCreate, so the two must stay in
         * sync.
         */
        private const val KEY_HUB_CONTENT_VIEW_STATE = "HUB_CONTENT_VIEW_STATE"
        /**
         * Shared by the addChildFragment call in onCreate and the lookup in clear().
         */
        private const val HUB_CONTENT_FRAGMENT_TAG = "HubContentFragmentTag"

        @JvmStatic
        fun newInstance(content: HubContent): DrillDownFragment = createFragment(content)

        /**
         * Stores the content with putParcelable, which requires HubContent to be Parcelable, so it
         * survives fragment recreation through the arguments bundle.
         */
        fun createFragment(hubContent: HubContent): DrillDownFragment = DrillDownFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_HUB_CONTENT_VIEW_STATE, hubContent)
            }
        }
    }
}
