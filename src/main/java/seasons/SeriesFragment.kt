/*
 * Shows one series: a header with image, channel logo and title, a recording switch with its text
 * and disclaimer, an edit/filter bar, and a tabbed pager of seasons. onComponentReady builds the
 * series component from the fragment arguments. onViewCreated attaches the presenter and wires the
 * pager, and onDestroyView releases it. The presenter drives the screen through the SeriesView
 * callbacks, while switch, dialog, snackbar and bottom-sheet events go back to the presenter.
 * Playback, recording and title events go to the hosting activity through SeriesHost, which is
 * held only between onAttach and onDetach.
 */
package seasons

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import app.base.PlaybackLifecycle
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.component.hub.series.ClickAction
import com.lanvonex.core.component.hub.series.EpisodeViewState
import com.lanvonex.core.component.hub.series.SeriesHubPresenter
import com.lanvonex.core.component.hub.series.SeriesModule
import com.lanvonex.core.component.hub.series.SeriesApi as SeriesPage
import com.lanvonex.core.component.hub.series.SeriesView
import com.lanvonex.core.component.hub.series.SeriesViewState
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.player.TimedTrackingListener
import com.lanvonex.core.player.TrackingEventListener
import com.lanvonex.core.player.TrackingListener
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetListener
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.TitleCallback
import com.lanvonex.mobile.models.DrawerItem
import app.di2.FragmentComponent
import app.hub2.HubOptionsScreen
import javax.inject.Inject
import mg.telma.tvplay.R
import app.toast.AnalyticsTracker
import app.toast.ToastFactory
import recording2.RecordingMenuState
import hub.series.season.SeriesSeasonFragment
import app.tracking.TrackingDispatcher
import app.tracking.TrackingObjectFactory
import app.data.DialogPresenter
import app.data.SnackbarPresenter

/**
 * Besides SeriesView, it listens to season pages, pager page changes for tab tracking, and the
 * recording bottom sheet for episode actions.
 */
class SeriesFragment : BaseDrawerFragment(), SeriesView, SeriesSeasonFragment.Listener, ViewPager.OnPageChangeListener,
    RecordingBottomSheetListener {

    @Inject
    lateinit var seriesPresenter: SeriesHubPresenter

    @Inject
    lateinit var trackingHelper: TrackingDispatcher

    @Inject
    lateinit var analyticsHelper: TrackingObjectFactory

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    @Inject
    lateinit var localBroadcastManagerProvider: AnalyticsTracker

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Set in onAttach and cleared in onDetach, so every call through it is skipped while the
     * fragment is detached.
     */
    private var listener: SeriesHost? = null

    /**
     * Returned by getTitleResId; nothing in this class changes it from this default.
     */
    private var titleRes: Int = R.string.playlist
    /**
     * Created in onViewCreated, so until then every pagerAdapter?. call does nothing.
     */
    private var pagerAdapter: SeasonsPagerAdapter? = null

    /**
     * Assigned in onComponentReady; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seriesComponent: SeasonPageListener

    /**
     * These getters search the view tree on every access through requireView, so they throw
     * IllegalStateException before the view is created or after it is destroyed.
     */
    private val appBar: AppBarLayout get() = requireView().findViewById(R.id.appBar)
    private val seriesImage: SimpleDraweeView get() = requireView().findViewById(R.id.seriesImage)
    private val seriesChannelLogo: SimpleDraweeView get() = requireView().findViewById(R.id.seriesChannelLogo)
    private val seriesTitle: TextView get() = requireView().findViewById(R.id.seriesTitle)
    private val dalnoVikText: TextView get() = requireView().findViewById(R.id.dalnoVikText)
    private val dalnoVikSwitch: CompoundButton get() = requireView().findViewById(R.id.dalnoVikSwitch)
    private val dalnoVikDisclaimer: View get() = requireView().findViewById(R.id.dalnoVikDisclaimer)
    private val editAndFilter: EditFilterAndSortView get() = requireView().findViewById(R.id.editAndFilter)
    private val seasons_view_pager: ViewPager get() = requireView().findViewById(R.id.seasons_view_pager)

    override fun getTrackingObject(): TrackingObject? =
        null

    override fun getDrawerItem(): DrawerItem? =
        null

    override fun isToolbarHidden(): Boolean =
        true

    override fun getLayoutResId(): Int =
        R.layout.fragment_series

    override fun getPresenter(): PlaybackLifecycle =
        seriesPresenter

    override fun getTitleResId(): Int =
        titleRes

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        // The keys match the ones written by newInstance. A missing argument makes a null cast to
        // a non-null type, which throws, so the fragment must be built with all three values.
        val seriesId = arguments?.get("SERIES_ID") as Int
        val channelId = arguments?.get("CHANNEL_ID") as String
        val recordingsOnly = arguments?.get("RECORDINGS_ONLY") as Boolean
        val seriesPage = SeriesPage(seriesId, channelId, recordingsOnly)
        // The component is created from a module wrapping the page before the fragment is handed
        // to it, so that call sees a finished component.
        seriesComponent = fragmentComponent.createSeriesComponent(SeriesModule(seriesPage))
        seriesComponent.onSeasonSelected(this)
    }

    override fun showRecordingStatus() {
        // The listener is removed before isChecked is set, so this programmatic change does not
        // reach onRecordingSwitchChanged and send the toggle back to the presenter. It is
        // re-attached at the end. The switch is turned off here with the disabled text and the
        // disclaimer hidden.
        dalnoVikSwitch.setOnCheckedChangeListener(null)
        dalnoVikText.setText(R.string.series_recording_disabled)
        dalnoVikDisclaimer.setVisibility(View.GONE)
        dalnoVikSwitch.isChecked = false
        attachRecordingSwitchListener()
    }

    override fun showLoadingIndicator() {
        // Same guard as above, but the switch is turned on with the enabled text and the
        // disclaimer shown.
        dalnoVikSwitch.setOnCheckedChangeListener(null)
        dalnoVikText.setText(R.string.series_recording_enabled)
        dalnoVikDisclaimer.setVisibility(View.VISIBLE)
        dalnoVikSwitch.isChecked = true
        attachRecordingSwitchListener()
    }

    override fun showPrice(seasonName: String?, seasonId: Long) {
        // Shows an undo snackbar with the season name. Clicking undo calls undeleteLastRecording
        // on the presenter.
        snackBarProvider.showUndoMessage(R.string.undelete_recording_hint, seasonName) {
            onUndeleteClicked(it)
        }
    }

    override fun startRecording(programTitle: String, episodeTitle: String) {
        toastProvider.makeToast(R.string.recording_tv_confirmation_add, Toast.LENGTH_LONG, true, programTitle, episodeTitle)
    }

    override fun showSeasonNotice(messageId: Int, title: String) {
        // Only the positive button leads to recordSeriesOverwrite; see onDeleteRecordingConfirmed.
        alertDialogProvider.showAddToRecordingsDialog(messageId, title, DialogInterface.OnClickListener { dialog, which -> onDeleteRecordingConfirmed(dialog, which) })
    }

    override fun selectSeason(position: Int) {
        // A lookup result of -1 means no match, so the pager stays where it is. Otherwise it moves
        // to that page and the adapter is marked available.
        pagerAdapter?.findPositionBySeasonId(position)?.takeIf { it != -1 }?.also {
            seasons_view_pager.setCurrentItem(it)
            pagerAdapter?.isAvailable = true
        }
    }

    override fun showSeriesDetails() {
        // INVISIBLE keeps the space of the three recording views in the layout, unlike GONE.
        dalnoVikText.setVisibility(View.INVISIBLE)
        dalnoVikDisclaimer.setVisibility(View.INVISIBLE)
        dalnoVikSwitch.setVisibility(View.INVISIBLE)
    }

    override fun showSeasonEpisodes(
        episodeViewState: EpisodeViewState,
        bottomSheetActionItemList: List<RecordingMenuState.RecordingAction>
    ) {
        // Returns without showing anything if the fragment has no activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
        // Any sheet left under the same tag is removed first, so repeated calls do not stack
        // sheets.
        fragmentManager.findFragmentByTag(RecordingBottomSheetFragment.getTag())?.also {
            transaction.remove(it)
        }
        transaction.commit()
        val sheet = RecordingBottomSheetFragment.newInstance(bottomSheetActionItemList)
        sheet.setListener(this)
        // The episode and the SeriesInfo screen name travel with the sheet and come back in
        // onEpisodeActionSelected.
        sheet.show(fragmentManager, EpisodeBottomSheetData(episodeViewState, Tracking.Screen.SeriesInfo.analyticsName))
    }

    override fun onEpisodeActionSelected(
        bottomSheetActionItem: RecordingMenuState.RecordingAction,
        episodeBottomSheetData: EpisodeBottomSheetData
    ) {
        seriesPresenter.onBottomSheetAction(bottomSheetActionItem, episodeBottomSheetData)
    }

    override fun onRecordActionClicked(episodeViewState: EpisodeViewState, recordingViewState: RecordingMenuState) {
        seriesPresenter.showRecordings(episodeViewState, recordingViewState)
    }

    override fun onClickActionTracked(episodeAction: ClickAction, trackingObject: TrackingObject) {
        seriesPresenter.onEpisodeAction(episodeAction, trackingObject)
    }

    override fun showTerms() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT)
    }

    override fun onEpisodeSelected(episodeViewState: EpisodeViewState) {}

    override fun showProgress(title: Int) {
        // The OK button has no listener, so it only dismisses the dialog.
        alertDialogProvider.getBuilder().setMessage(title).setPositiveButton(
            R.string.ok, null
        ).show()
    }

    override fun hideProgress() {
        showToast(R.string.series_recording_activated, Toast.LENGTH_SHORT)
    }

    override fun showNetworkError() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun closeScreen() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun onLoadingStarted() {
        editAndFilter.showCancelMode()
    }

    override fun showSuccess() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun onLoadingFinished() {
        editAndFilter.showEditMode()
    }

    override fun onOptionsChanged(optionsViewState: DialogMode) {
        editAndFilter.setOptionsViewState(optionsViewState)
    }

    override fun showSeriesViewState(seriesViewState: SeriesViewState) {
        // A null title reaches the host as an empty string.
        listener?.onTitleChanged(seriesViewState.title ?: "")
        seriesImage.setImageURI(seriesViewState.imageUri)
        seriesChannelLogo.setImageURI(seriesViewState.channelLogoUri)
        seriesTitle.setText(seriesViewState.title)
        // Seasons are dropped if the adapter does not exist yet.
        pagerAdapter?.setSeasons(seriesViewState.seasonViewStates)
    }

    override fun showDialog() {
        showToast(R.string.undelete_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun dismissDialog() {
        showToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT)
    }

    override fun showRetry() {
        showToast(R.string.undelete_recording_success, Toast.LENGTH_SHORT)
    }

    override
    fun startPlayback(channelId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        // Each of these forwarding methods does nothing while the host is detached.
        listener?.onTrackingEvent(channelId, cid, trackingReferenceLabel)
    }

    override fun playRecording(channelId: Long, trackingReferenceLabel: TrackingObject) {
        listener?.onTimedTrackingEvent(channelId, trackingReferenceLabel)
    }

    override fun openRecordings(cid: String, trackingReferenceLabel: TrackingObject) {
        listener?.onTrackingEvent(cid, trackingReferenceLabel)
    }

    override fun recordEpisode(channelId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        listener?.trackEvent(channelId, cid, trackingReferenceLabel)
    }

    override fun onRecordingRequested(channelId: Long, cid: String) {
        // Unlike recordEpisode, the tracking label here is always the SeriesInfo screen.
        listener?.trackEvent(channelId, cid, Tracking.Screen.SeriesInfo)
    }

    override fun onSelectedRecordingsChanged(count: Int) {
        editAndFilter.updateSelectionCount(count)
    }

    override fun showCancelled() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun onRetry() {
        // onRetry, onRefresh and enableButton all reload the series in the same way.
        seriesPresenter.refreshSeries()
    }

    override fun onRefresh() {
        seriesPresenter.refreshSeries()
    }

    override fun showLoading() {
        showToast(R.string.episode_recording_in_progress, Toast.LENGTH_SHORT)
    }

    override fun enableButton() {
        seriesPresenter.refreshSeries()
    }

    override fun showPurchaseResult(resultCode: Int, orderId: String, priceMicros: Long, currency: String) = Unit

    override fun onNearEndOfList() {
        // Collapses the app bar, so more of the list is visible near its end.
        appBar.setExpanded(false)
    }

    override fun onBackPressed() {
        // Pops whatever entry is on top of the parent back stack, not only this fragment.
        parentFragmentManager.popBackStack()
    }

    override fun runPendingAction(pendingAction: () -> Unit) {
        // The pending action does not run here; it runs from the dialog callback.
        // onRecordingRemoved ignores which button was pressed, so any click sent to this listener
        // runs it.
        alertDialogProvider.showRemoveCurrentlyPlayingDialog(
            DialogInterface.OnClickListener { dialog, which -> onRecordingRemoved(pendingAction, dialog, which) }
        )
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the page listener added in onViewCreated and releases the presenter attached
        // there.
        requireView().findViewById<ViewPager>(R.id.seasons_view_pager).removeOnPageChangeListener(this)
        seriesPresenter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set before setupWithViewPager, so the TabLayout builds its tabs from the
        // adapter's pages and follows later changes.
        seriesPresenter.attachView(this)
        pagerAdapter = SeasonsPagerAdapter(childFragmentManager)
        seasons_view_pager.addOnPageChangeListener(this)
        seasons_view_pager.adapter = pagerAdapter
        val tabLayout = requireView().findViewById<TabLayout>(R.id.seriesSeasonsTabs)
        tabLayout.setupWithViewPager(seasons_view_pager)
        // Runs here and again in onConfigurationChanged.
        applyImageLayout()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ignored
    }

    override fun onPageScrollStateChanged(state: Int) {
        // ignored
    }

    override fun clear() {
        // ignored
    }

    override fun onPageSelected(position: Int) {
        // getOrNull skips positions with no tab. A valid position logs a SWITCH_TAB event with
        // that season's name.
        pagerAdapter?.tabs?.getOrNull(position)?.also {
            trackingHelper.trackEventWithoutMap(
                null,
                null,
                Tracking.Screen.SeriesInfo,
                Tracking.PlaybackEvents.SWITCH_TAB,
                it.seasonViewState.seasonName
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement SeriesHost.
        listener = context as SeriesHost
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // series_image_height may resolve to a different value for the new configuration, so the
        // image size and the tab anchoring are rebuilt.
        applyImageLayout()
    }

    private fun applyImageLayout() {
        // A positive height gives the image a fixed height, and the tabs' bottom is pinned to the
        // image's bottom so they overlay its lower edge. For example, 200px gives a 200px image
        // with tabs inside it. A zero height gives the image wrap_content, and the tabs' top is
        // pinned to the image's bottom so they sit below it.
        val imageHeight =
            resources.getDimensionPixelSize(R.dimen.series_image_height)
        val layoutParams = if (imageHeight > 0) {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                imageHeight
            )
        } else {
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }
        requireView().findViewById<SimpleDraweeView>(R.id.seriesImage).layoutParams = layoutParams
        // Centres any cropping horizontally and keeps the point one third down the image in view.
        requireView().findViewById<SimpleDraweeView>(R.id.seriesImage).hierarchy
            .setActualImageFocusPoint(PointF(0.5f, 0.333f))
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById<ConstraintLayout>(R.id.contentView))
        // Both vertical anchors are cleared first, so a connection from an earlier call does not
        // remain next to the new one.
        constraintSet.clear(R.id.seriesSeasonsTabs, ConstraintSet.TOP)
        constraintSet.clear(R.id.seriesSeasonsTabs, ConstraintSet.BOTTOM)
        if (imageHeight > 0) {
            constraintSet.connect(
                R.id.seriesSeasonsTabs,
                ConstraintSet.BOTTOM,
                R.id.seriesImage,
                ConstraintSet.BOTTOM
            )
        } else {
            constraintSet.connect(
                R.id.seriesSeasonsTabs,
                ConstraintSet.TOP,
                R.id.seriesImage,
                ConstraintSet.BOTTOM
            )
        }
        // The clone was taken from the same layout, so all other constraints stay as they were.
        constraintSet.applyTo(requireView().findViewById<ConstraintLayout>(R.id.contentView))
    }

    private fun onUndeleteClicked(view: View) {
        seriesPresenter.undeleteLastRecording()
    }

    private fun onRecordingRemoved(pendingAction: () -> Unit, dialog: DialogInterface?, id: Int) {
        // The action runs before the broadcast, so anything that receives the RECORDING_REMOVED
        // intent sees the result.
        pendingAction()
        localBroadcastManagerProvider.send(Intent("com.lanvonex.player.action.RECORDING_REMOVED"))
    }

    private fun onDeleteRecordingConfirmed(dialog: DialogInterface?, id: Int) {
        // Negative or neutral buttons leave the recordings unchanged.
        if (id == DialogInterface.BUTTON_POSITIVE) {
            seriesPresenter.recordSeriesOverwrite()
        }
    }

    override fun onRecordingAction(listener: HubOptionsScreen.ScreenActions?) {
        editAndFilter.setOnEditFilterAndSortListener(listener)
    }

    private fun attachRecordingSwitchListener() {
        dalnoVikSwitch.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { button, isChecked ->
            onRecordingSwitchChanged(button, isChecked)
        })
    }

    private fun onRecordingSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        // Passes the switch's new state straight to the presenter. Programmatic changes never get
        // here because of the guard in the two switch-state methods.
        seriesPresenter.toggleDalnoVik(isChecked)
    }

    private fun showToast(@StringRes strId: Int, duration: Int) {
        // All short status messages go through here using a string resource.
        toastProvider.makeResToast(strId, duration)
    }

    companion object {

        @JvmStatic
        fun newInstance(seriesId: Int, cid: String, recordingsOnly: Boolean): SeriesFragment {
            val fragment = SeriesFragment()
            val args = Bundle()
            args.putString("CHANNEL_ID", cid)
            args.putInt("SERIES_ID", seriesId)
            args.putBoolean("RECORDINGS_ONLY", recordingsOnly)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The hosting activity must implement this, or onAttach throws. trackEvent is used by both
     * recordEpisode and onRecordingRequested.
     */
    interface SeriesHost : TimedTrackingListener, TrackingListener, TrackingEventListener, TitleCallback {
        fun trackEvent(channelId: Long, cid: String, trackingReferenceLabel: TrackingObject)
    }
}
