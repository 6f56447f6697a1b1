/*
 * Shows the details of one program as an overlay fragment and acts as the passive view for
 * ProgramDetailPresenter. The presenter pushes state in through the DetailsView setters, and the
 * fragment sends clicks, new broadcast intents and lifecycle events back to it. onAttach stores
 * the hosting activity as DetailsActivityView and attaches this view to the presenter, and
 * onDetach undoes both in that order. onViewCreated builds the tab pager before asking the
 * presenter to load details, so later setCastList calls have an adapter to fill. The
 * "details_bundle_type" argument picks between the mini layout (value 0) and the full layout (any
 * other value, or absent).
 */
package com.lanvonex.mobile.components.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import app.base.PlaybackLifecycle
import app.data.DialogPresenter
import app.data.SnackbarPresenter
import app.data.StringResolver
import app.di2.FragmentComponent
import mg.telma.tvplay.R
import app.toast.ToastFactory
import app.watchbutton.WatchButtonState

import butterknife.OnClick
import butterknife.Optional

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.tabs.TabLayout

import com.lanvonex.android.coremodule.util.bindFragmentView
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.programinfo.Person
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.detail.adapter.DetailsPagerAdapter
import com.lanvonex.mobile.fragments.OverlayFragment

import externalapp.ExternalAppDialogFragment
import externalapp.ExternalAppDialogData
import javax.inject.Inject
import logging.Logger

class DetailFragment : OverlayFragment(), DetailsView {

    private val goToSeriesButtonContainer by bindFragmentView<View>(R.id.goToSeriesButtonContainer)
    /**
     * Each getter calls findViewById again on every access, through requireView. These views can
     * therefore only be touched while the fragment has a view; requireView throws before
     * onViewCreated and after the view is destroyed. cardLayout and programImage are typed
     * nullable, so callers reach them with safe calls.
     */
    private val cardLayout: View? get() = requireView().findViewById(R.id.cardLayout)
    private val programImage: SimpleDraweeView? get() = requireView().findViewById(R.id.programImage)
    private val titleText: TextView get() = requireView().findViewById(R.id.titleText)
    private val subtitleText: TextView get() = requireView().findViewById(R.id.subtitleText)
    private val subtitleImage: SimpleDraweeView get() = requireView().findViewById(R.id.subtitleImage)
    private val ratingProgress: ProgressBar get() = requireView().findViewById(R.id.ratingProgress)
    private val timeText: TextView get() = requireView().findViewById(R.id.timeText)
    private val qualityText: TextView get() = requireView().findViewById(R.id.qualityText)
    private val expirationLayout: View get() = requireView().findViewById(R.id.expirationLayout)
    private val expirationLabel: View get() = requireView().findViewById(R.id.expirationLabel)
    private val expirationStatusText: TextView get() = requireView().findViewById(R.id.expirationStatusText)
    private val recordingStatusLayout: View get() = requireView().findViewById(R.id.recordingStatusLayout)
    private val recordingStatusView: TextView get() = requireView().findViewById(R.id.recordingStatusView)
    private val recordingDescriptionText: TextView get() = requireView().findViewById(R.id.recordingDescriptionText)
    private val recallHintTitle: View get() = requireView().findViewById(R.id.recallHintTitle)
    private val recallHintText: TextView get() = requireView().findViewById(R.id.recallHintText)
    private val playButtonContainer: View get() = requireView().findViewById(R.id.playButtonContainer)
    private val watchButton: TextView get() = requireView().findViewById(R.id.watchButton)
    private val watchText: TextView get() = requireView().findViewById(R.id.watchText)
    private val replayButtonContainer: View get() = requireView().findViewById(R.id.replayButtonContainer)
    private val watchLiveButtonContainer: View get() = requireView().findViewById(R.id.watchLiveButtonContainer)
    private val recordLayout: View get() = requireView().findViewById(R.id.recordLayout)
    private val recordButton: TextView get() = requireView().findViewById(R.id.recordButton)
    private val recordText: TextView get() = requireView().findViewById(R.id.recordText)
    private val tabLayout: TabLayout get() = requireView().findViewById(R.id.tabLayout)
    private val viewPager: ViewPager get() = requireView().findViewById(R.id.viewPager)

    /**
     * Set in onAttach and cleared in onDetach. The host?. calls in startWatch and showTimeRange
     * therefore do nothing once the fragment is detached.
     */
    private var host: DetailsActivityView? = null

    /**
     * detailPresenter must be injected through onComponentReady before onAttach runs. onAttach
     * reads it at once, and a lateinit read before assignment throws.
     */
    @Inject
    lateinit var detailPresenter: ProgramDetailPresenter

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    @Inject
    lateinit var stringProvider: StringResolver

    /**
     * Assigned in onViewCreated. If setCastList is called before that, the lateinit read throws.
     */
    lateinit var detailsAdapter: DetailsPagerAdapter

    override fun setTitle(title: CharSequence) {
        titleText.text = title
    }

    override fun setTitleVisibility(visibility: Int) {
        titleText.visibility = visibility
    }

    override fun setSubtitle(episodeTitle: CharSequence) {
        subtitleText.text = episodeTitle
    }

    override fun setSubtitleVisibility(visibility: Int) {
        subtitleText.visibility = visibility
    }

    override fun setRating(rating: Float) {
        // The rating is scaled by the bar's max and the fraction is cut off. For example, with max
        // 100 a rating of 0.756 gives 75.6, stored as 75. The ProgressBar clamps values outside
        // its range.
        ratingProgress.progress = (ratingProgress.max * rating).toInt()
    }

    override fun setDate(startEndTime: CharSequence) {
        timeText.text = startEndTime
    }

    override fun setTime(visibility: Int) {
        timeText.visibility = visibility
    }

    override fun setQuality(quality: CharSequence) {
        qualityText.text = quality
    }

    override fun setQualityVisibility(visibility: Int) {
        qualityText.visibility = visibility
    }

    override fun setExpirationStatus(expirationStatus: CharSequence) {
        expirationStatusText.text = expirationStatus
    }

    override fun setExpirationStatusVisibility(visibility: Int) {
        // expirationLayout is shared with setExpirationLabelVisibility, so whichever of the two
        // setters runs last decides whether the container shows. Hiding the label after showing
        // the status also hides the status.
        expirationLayout.visibility = visibility
        expirationStatusText.visibility = visibility
    }

    override fun setExpirationLabelVisibility(visibility: Int) {
        expirationLayout.visibility = visibility
        expirationLabel.visibility = visibility
    }

    /**
     * The image is made visible even when imageUrl is null; the URL is passed to the view
     * unchanged.
     */
    override fun showSubtitle(imageUrl: String?) {
        subtitleImage.visibility = View.VISIBLE
        subtitleImage.setImageURI(imageUrl)
    }

    override fun setImageUrl(imageUrl: String) {
        programImage?.setImageURI(imageUrl)
    }

    override fun showRecallHint(recallHint: String) {
        recallHintTitle.visibility = View.VISIBLE
        recallHintText.visibility = View.VISIBLE
        recallHintText.text = recallHint
    }

    override fun setLiveIndicator(visible: Boolean) {
        goToSeriesButtonContainer.isVisible = visible
    }

    override fun setReplayButtonVisible(visible: Boolean) {
        replayButtonContainer.isVisible = visible
    }

    override fun setWatchLiveButtonVisible(visible: Boolean) {
        watchLiveButtonContainer.isVisible = visible
    }

    override fun setRecordingStatusVisibility(visibility: Int) {
        recordingStatusLayout.visibility = visibility
        // recordingStatusView is declared non-null, so the !! never changes the outcome.
        recordingStatusView!!.visibility = visibility
    }

    override fun setRecordingStatusText(@StringRes stringId: Int) {
        recordingStatusView.setText(stringId)
    }

    override fun setRecordingStatusEnabled(isEnabled: Boolean) {
        recordingStatusLayout.isEnabled = isEnabled
    }

    override fun showRecordingCount(visibility: Int) {
        recordingDescriptionText.visibility = visibility
    }

    override fun setRecordingButtonActivated(isActivated: Boolean) {
        // Activated shows the record layout at full opacity (1.0), otherwise at 0.2.
        val baseAlpha = 1
        val disabledAlpha = .2f
        if (isActivated) {
            recordLayout.alpha = baseAlpha.toFloat()
        } else {
            recordLayout.alpha = disabledAlpha
        }
    }

    override fun setRecordingButtonVisibility(visibility: Int) {
        recordLayout.visibility = visibility
    }

    override fun setRecordingButtonText(@StringRes stringId: Int) {
        recordText.setText(stringId)
    }

    override fun setRecordingButtonIconFont(@StringRes stringId: Int) {
        recordButton.setText(stringId)
    }

    override fun setFavorite(value: Boolean) {
        // The same flag drives the activated state and clickability, so a non-activated record
        // button also ignores taps.
        recordButton.isActivated = value
        recordButton.isClickable = value
    }

    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.Screen.PROGRAM_INFO

    override fun showRecordingDialog() {
        showToastResource(R.string.playlist_error)
    }

    override fun showEmptyState() {
        // no op
    }

    /**
     * Builds the pager pages, with at most two items in a fixed order. Description comes first and
     * is added if either the description or the rating has non-blank text. Credits follows and is
     * added only for a non-null, non-empty people list. When neither applies, an empty list is
     * handed to the adapter.
     */
    override fun setCastList(
        description: String?,
        rating: String?,
        people: List<Person>?
    ) {
        val items = mutableListOf<DetailsPagerAdapter.DetailsItem>()
        if (!description.isNullOrBlank() || !rating.isNullOrBlank()) {
            items.add(DetailsPagerAdapter.DetailsItem.Description(description, rating))
        }
        if (people != null && people.isNotEmpty()) {
            items.add(DetailsPagerAdapter.DetailsItem.Credits(people))
        }
        detailsAdapter.setItems(items)
    }

    override fun setRatingInfo(ratingState: WatchButtonState?) {
        // The state is matched by type, from Hidden through External, and the first match wins.
        // Only External carries data: the smart cast gives its appName for the label format. A
        // null state, or any state not listed, hides the whole play button container.
        if (ratingState is WatchButtonState.Hidden) {
            watchButton.text = getString(R.string.ic_z_play)
            watchText.text = getString(R.string.tvod_watch_film)
            playButtonContainer.isVisible = true
        } else if (ratingState is WatchButtonState.Replay) {
            watchButton.text = getString(R.string.ic_z_play)
            watchText.text = getString(R.string.watch_live)
            playButtonContainer.isVisible = true
        } else if (ratingState is WatchButtonState.Watch) {
            watchButton.text = getString(R.string.ic_z_play)
            watchText.text = getString(R.string.resume)
            playButtonContainer.isVisible = true
        } else if (ratingState is WatchButtonState.Locked) {
            watchButton.text = getString(R.string.ic_z_locked)
            watchText.text = getString(R.string.subscribe)
            playButtonContainer.isVisible = true
        } else if (ratingState is WatchButtonState.External) {
            watchButton.text = getString(R.string.ic_z_exit)
            watchText.text = getString(R.string.watch_in_external_app, ratingState.appName)
            playButtonContainer.isVisible = true
        } else {
            playButtonContainer.isVisible = false
        }
    }

    override fun showCancelOptions() {
        showToastResource(R.string.local_recordings_stop_recording)
    }

    override fun showRecordingTitle(text: String) {
        recordingDescriptionText.text = text
    }

    override fun showSeriesInfo(externalAppDialogData: ExternalAppDialogData) {
        // The dialog goes to the parent fragment manager with a null tag, so repeated calls add
        // separate dialog instances.
        val newDialog = ExternalAppDialogFragment.newInstance(externalAppDialogData)
        newDialog.show(
            parentFragmentManager,
            null
        )
    }

    override fun openExternalAction(deepLink: String) {
        // The deep link is parsed as given and opened with ACTION_VIEW. startActivity throws
        // ActivityNotFoundException when no installed app handles the URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
    }

    override fun hideSeriesOptions() {
        showToastResource(R.string.local_recordings_stop_recording_failed)
    }

    override fun showRecordingSuccess() {
        toastProvider.makeResToast(R.string.local_recordings_error_recorder_overscheduled, Toast.LENGTH_SHORT)
    }

    override fun hideRecordingPanel() {
        toastProvider.makeResToast(R.string.local_recordings_error_recorder_full, Toast.LENGTH_SHORT)
    }

    override fun showRecordingAdded() {
        showToastResource(R.string.local_recordings_schedule_recording)
    }

    override fun showRecordingNotice() {
        toastProvider.makeResToast(R.string.local_recordings_error_generic_fail_to_record, Toast.LENGTH_SHORT)
    }

    override fun getTitleResId(): Int = R.string.show_details

    override fun hideLoading() {
        // The loading indicator is the same ProgressBar that setRating fills, so showing or hiding
        // the loading state also shows or hides the rating.
        ratingProgress.visibility = View.GONE
    }

    override fun showLoading() {
        ratingProgress.visibility = View.VISIBLE
    }

    override fun onRecordingsReloaded() {
        // no op
    }

    override fun hideRecordings() {
        // no op
    }

    override fun onLoadFailed() {
        // no op
    }

    override fun showSeasonCount(position: Int) {
        // no op
    }

    override fun showRecordingProgress(@StringRes titleRes: Int) {
        alertDialogProvider.showPositiveDialog(titleRes, R.string.ok)
    }

    override fun runRecordingAction(onConfirmCallback: () -> Unit) {
        // invokeConfirmCallback ignores the button index, so the callback runs for whichever
        // button the dialog reports.
        alertDialogProvider.showRemoveCurrentlyPlayingDialog { _, which ->
            invokeConfirmCallback(onConfirmCallback, which)
        }
    }

    override fun startWatch(watchIntentParams: WatchIntentParams) {
        host?.launchWatchIntent(watchIntentParams)
    }

    override fun showTimeRange(cid: String, startTimeSeconds: Int) {
        // trackingObject resolves through getTrackingObject to Tracking.Screen.PROGRAM_INFO. The
        // argument order passed to the host is start time, channel id, false, then the tracking
        // object.
        host?.onRecordingRequested(startTimeSeconds, cid, false, trackingObject)
    }

    override fun showUndo(
        message: String,
        onUndoCallback: () -> Unit
    ) {
        // The snackbar hands back a View, which invokeUndoCallback discards before running the
        // callback.
        snackBarProvider.showUndo(message) { invokeUndoCallback(onUndoCallback, it) }
    }

    override fun finish() {
        dismissOverlay()
    }

    override val isAttached: Boolean
        get() = isAdded

    override fun showError() {
        // host may be null here if the fragment is detached; it is passed through as is.
        alertDialogProvider.showUpgradeDialog(host)
    }

    override fun showRecordingRemoved() {
        showToastResource(R.string.local_recordings_error_no_available_recorders)
    }

    override fun showQualityError() {
        alertDialogProvider.showWifiRequiredDialog()
    }

    override fun showChannelUnavailable() {
        showToastResource(R.string.invalid_connectivity_title)
    }

    override fun showChannelName(message: String) {
        showToastText(message)
    }

    override fun showMessage(message: CharSequence) {
        showToastText(message)
    }

    override fun showRecordingLimit() {
        showToastResource(R.string.unknown_error)
    }

    override fun refreshRecordings() {
        showToastResource(R.string.playlist_error)
    }

    override fun showRecordingOptions() {
        showToastResource(R.string.playlist_error)
    }

    override fun dismissRecordingDialog() {
        showToastResource(R.string.playlist_too_large)
    }

    override fun showSeriesOptions() {
        showToastResource(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun showReplayNotAllowed() {
        // NO OP
    }

    override fun confirmCancel(
        @StringRes message: Int,
        programTitle: String,
        onConfirmCallback: () -> Unit
    ) {
        // The dialog instance is unused. The callback runs only when the pressed button is
        // BUTTON_POSITIVE, so negative or neutral choices do nothing.
        alertDialogProvider.showAddToRecordingsDialog(
            message,
            programTitle
        ) { dialog, which ->
            invokeConfirmIfPositive(onConfirmCallback, which)
        }
    }

    override fun showRecordingPanel(recordingInfo: RecordingInfo?) {
        // Show snackbar message only when recording info is not null.
        if (recordingInfo != null) {
            snackBarProvider.showUndeleteHint(recordingInfo)
        } else {
            showToastResource(R.string.removed_from_playlist)
        }
    }

    override fun showRecordingMessage(programTitle: String, episodeTitle: String) {
        showToastResource(R.string.added_to_playlist)
    }

    override fun showRecordingInfo(programTitle: String, episodeTitle: String, channelName: String) {
        showToastResource(R.string.series_recording_activated)
    }

    override fun showRecordingFailure(programTitle: String, channelName: String) {
        showToastResource(R.string.series_recording_canceled)
    }

    override fun showEpisodeInfo(
        collidingProgramTitle: String,
        newProgramTitle: String,
        newProgramStartTime: Int
    ) {
        // NOOP
    }

    @OnClick
    fun onExpirationStatusClicked() {
        detailPresenter.onExpirationInfoClicked()
    }

    @OnClick
    fun onRecordingStatusClicked() {
        detailPresenter.onQualityInfoClicked()
    }

    @OnClick
    @Optional
    fun onCloseClicked() {
        detailPresenter.onCloseClicked()
    }

    @OnClick
    fun onRecordClicked() {
        detailPresenter.onRecordClicked()
    }

    @OnClick
    fun onPlayClicked() {
        detailPresenter.onWatchClicked()
    }

    @OnClick
    fun onReplayClicked(): Unit = detailPresenter.onReplayClicked()

    @OnClick
    fun onWatchLiveClicked(): Unit = detailPresenter.onLiveClicked()

    @OnClick
    fun onGoToSeriesClick(): Unit = detailPresenter.onSeriesClicked()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.logDebug(TAG, "OnAttach")
        // The cast throws ClassCastException if the hosting activity does not implement
        // DetailsActivityView. The host is stored before the presenter is attached, so the
        // presenter can trigger host calls straight away.
        host = context as DetailsActivityView
        detailPresenter.attachView(this)
    }

    override fun onDetach() {
        // The host is cleared before the presenter detaches, so presenter callbacks that arrive
        // during detach reach no host.
        super.onDetach()
        Logger.logDebug(TAG, "OnDetach()")
        host = null
        detailPresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the safe call yields null, and null == 0 is false. A missing key gives
        // the default 1. Only an explicit 0 selects the mini layout. getContentLayoutId uses the
        // same rule, and both must agree so the margin reset matches the inflated layout.
        val isMiniLayout =
            arguments?.getInt("details_bundle_type", 1) == 0
        if (isMiniLayout) {
            resetCardMargins()
        }
        detailsAdapter =
            DetailsPagerAdapter(
                stringProvider,
                layoutInflater,
                resources.configuration.orientation,
                isMiniLayout
            )
        viewPager.adapter = detailsAdapter
        // Tabs are generated from the adapter's pages, so the adapter must be set on the pager
        // before this call.
        tabLayout.setupWithViewPager(viewPager)
        // Loading starts last, so any synchronous setCastList from the presenter finds
        // detailsAdapter already assigned.
        detailPresenter.loadDetails()
    }

    /**
     * Each intent delivered to this receiver is forwarded unchanged to the presenter's
     * onNewIntent.
     */
    override fun onCreateReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            detailPresenter.onNewIntent(intent)
        }
    }

    override fun returnPresenter(): PlaybackLifecycle = detailPresenter

    /**
     * Both accessors return the same injected presenter instance.
     */
    override fun getPresenter(): PlaybackLifecycle = returnPresenter()

    override fun shouldShowToolbar(): Boolean {
        // The toolbar is shown only in landscape. Portrait, square and undefined orientations all
        // return false.
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Reset card margins
     */
    private fun resetCardMargins() {
        // Margins are cleared only when the card exists and its layout params are
        // RelativeLayout.LayoutParams. A null card, or a card under another parent type, is left
        // untouched. The params are assigned back to the view so that it requests a new layout
        // with zero margins.
        with(cardLayout) {
            when (val params = this?.layoutParams) {
                is RelativeLayout.LayoutParams -> {
                    cardLayout?.run {
                        params.setMargins(0, 0, 0, 0)
                        layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Short duration is the default; showSeriesOptions is the only caller here that asks for
     * LENGTH_LONG.
     */
    private fun showToastResource(
        @StringRes stringId: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        toastProvider.makeResToast(stringId, duration)
    }

    private fun showToastText(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        toastProvider.makeText2(text, duration)
    }

    /**
     * The view and which parameters exist only to match the listener shapes, and both helpers
     * ignore them.
     */
    private fun invokeUndoCallback(onUndoCallback: () -> Unit, view: View) = onUndoCallback()

    private fun invokeConfirmCallback(onConfirmCallback: () -> Unit, which: Int) = onConfirmCallback()

    private fun invokeConfirmIfPositive(onConfirmCallback: () -> Unit, which: Int) {
        // BUTTON_POSITIVE is the constant for the dialog's positive button. Any other index skips
        // the callback.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onConfirmCallback()
        }
    }

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        // Fills every @Inject field of this fragment from the given component.
        fragmentComponent.injectDetailFragment(this)
    }

    override fun getContentLayoutId(): Int {
        // The mini layout is inflated only for an explicit 0, matching the check in onViewCreated.
        return if (arguments?.getInt("details_bundle_type", 1) == 0) {
            R.layout.fragment_mini_detail
        } else {
            R.layout.fragment_detail
        }
    }

    companion object {
        /**
         * The class's simple name is used as the log tag for the attach and detach messages.
         */
        private val TAG = DetailFragment::class.java.simpleName
    }
}
