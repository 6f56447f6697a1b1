/*
 * Shows a full-screen dialog that lets the user page horizontally through the cast channels one
 * item at a time and sends playback and channel actions for the selected item. A RecyclerView
 * driven by CastControllerAdapter shows the channels, and adapter positions map to indices in the
 * selector's current data source by taking them modulo its size. When a scroll settles on another
 * channel, the scroll listener records the old and new positions, resets PIN entry and sends a
 * channel action after a short delay. The state setters (castListener, controllerState, castState,
 * extraInfo) store their values and push them as payloads to the selected item only, and the show
 * listener replays them all once a position is known. The injected fields are filled in
 * onCreateDialog, so nothing that reads them may run before the dialog is created.
 */
package com.lanvonex.mobile.views.fullcastcontroller

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseActivity
import app.base.ResourceIds
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.views.PlaybackSpeeds
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.PlayerControlState
import com.lanvonex.mobile.components.mediaplayer.PlayerStateChannel
import com.lanvonex.mobile.components.mediaplayer.PlayerStateIdle
import com.lanvonex.mobile.components.mediaplayer.PlayerStatePaused
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSelector
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory
import androidx.core.content.ContextCompat as ColorResolver
import player.controls.PlayerControlStreamInfoViewState as ControllerState
import player.controls.PlayerControlsViewState
import common.BaseDialogFragment
import app.data.DialogPresenter
import app.data.SnackbarPresenter
import app.core.ZapiImageUrlFactory
import javax.inject.Inject
import mg.telma.tvplay.R
import app.pin.PinInputStateHolder
import app.pin.PinListener
import app.pin.WatchState
import app.pin.YouthPinPresenter
import program.ProgramPresenter
import program.ProgramView
import javax.inject.Provider as InstanceProvider
import datasource.ZappingDataSource
import datasource.ZappingStream
import app.toast.ToastFactory

class FullCastControllerFragment : BaseDialogFragment(), ProgramView {

    /**
     * Injected fields are lateinit and are only filled by registerWithActivity, so reading them
     * before onCreateDialog throws.
     */
    @Inject
    internal lateinit var toastProvider: ToastFactory
    @Inject
    internal lateinit var simpleTimer: DelayedRunner
    @Inject
    internal lateinit var alertDialogProvider: DialogPresenter
    @Inject
    internal lateinit var snackBarProvider: SnackbarPresenter
    @Inject
    lateinit var pinInputStateProvider: PinInputStateHolder


    /**
     * Kept here until onDialogShown hands it to the adapter; changing it afterwards does not reach
     * an adapter that is already set up.
     */
    private var touchListener: View.OnTouchListener? = null

    /**
     * Nullable and also used as the "not injected yet" check in onCreateDialog.
     */
    @JvmField
    @Inject
    var pinInputPresenter: YouthPinPresenter? = null

    /**
     * The setter pushes the new value to the selected item; with no selectedPosition yet the
     * payload is dropped and only the show listener replays it.
     */
    var castListener: PlaybackSpeeds? = null
        set(value) {
            field = value
            notifyItemChanged(value)
        }

    // Closes the dialog on the paused action and forwards every other action.
    var actionListener: ((PlayerControlState) -> Unit)? = null
        set(value) {
            // The stored field is this wrapper, not the given lambda, so the adapter and the
            // scroll listener both get the dismiss-on-pause behaviour and never pass
            // PlayerStatePaused on.
            field = { action ->
                when (action) {
                    PlayerStatePaused -> dismiss()
                    else -> value?.invoke(action)
                }
            }
            getAdapter()?.playerActionListener = actionListener
            // The payload wraps the caller's own lambda, not the wrapper kept in the field.
            notifyItemChanged(CastControllerAdapter.PlaybackActionHolder(value))
        }

    var pinInputCallback: PinListener? = null

    var extraInfo: ViewProgress? = null
        set(value) {
            field = value
            // The value is always stored, but the payload is held back while a user scroll is
            // pending or the PIN view is up; the show listener replays the stored value later.
            if (value == null || scrollPending || (pinInputPresenter?.isViewShown() == true))
                return

            notifyItemChanged(value)
        }

    /**
     * Written each time a scroll settles and compared with the selector's current stream to detect
     * a settle on the already playing item.
     */
    private var currentProgram: ProgramBaseInfo? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    findSelectedPosition()?.apply {
                        // Adapter positions can exceed the source size, so they are folded back:
                        // with 5 channels, position 7 gives offset 2.
                        val offset = this % zappingFacade.getCastSelector().getSelection().size()
                        currentProgram = zappingFacade.getCastSelector().getSelection().streamAt(offset)?.program
                        // Settling on the item that is already current leaves the positions, PIN
                        // state and timer untouched.
                        if (currentProgram == zappingFacade.getCastSelector().getCurrentStream()) {
                            return
                        }

                        // On the first settle selectedPosition is still null, so previousPosition
                        // keeps the value seeded in onCreateDialog.
                        previousPosition = selectedPosition ?: previousPosition
                        selectedPosition = this

                        pinInputPresenter?.resetPinEntry()?.also { notifyItemChanged(pinInputPresenter) }

                        // A settle not caused by scrollToPreviousPosition marks a pending scroll,
                        // which holds back extraInfo payloads until controllerState is set again.
                        if (!programmaticScroll) {
                            scrollPending = true
                            programmaticScroll = false
                        }

                        zappingFacade.getCastSelector().getSelection().channelAt(offset)?.also {
                            // The channel action is deferred by UPDATE_TIMER_INTERVAL through
                            // simpleTimer.reschedule instead of being sent on every settle.
                            simpleTimer.reschedule(UPDATE_TIMER_INTERVAL) {
                                actionListener?.invoke(PlayerStateChannel(it))
                            }
                        }
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // Starting a drag sends PlayerStateIdle through the wrapper, which passes it
                    // on unchanged.
                    actionListener?.invoke(PlayerStateIdle)
                }
                else -> Unit
            }
        }
    }

    @Inject
    lateinit var androidOSProvider: SdkVersion

    @Inject
    lateinit var zappingFacade: PlayerDataSourceSwitch

    private var selectedPosition: Int? = null

    @Inject
    lateinit var programBaseInfoMapper: ProgramStreamInfoFactory

    @Inject
    lateinit var zapiImageUrlFactory: ZapiImageUrlFactory

    @Inject
    lateinit var watchManager: WatchManager

    @Inject
    lateinit var mobileRecordingPresenterProvider: InstanceProvider<ProgramPresenter>

    /**
     * Throws IllegalStateException when the host is not a BaseActivity, including when the
     * fragment has no activity.
     */
    private fun registerWithActivity() {
        (activity as? BaseActivity
                ?: throw IllegalStateException("Activity must be of type BaseActivity"))
                .appComponent.inject(this)
        // pinInputCallback reaches the presenter only if it was set before this runs; setting it
        // later does not register it.
        pinInputCallback?.apply { pinInputPresenter?.setListener(this) }
    }

    @SuppressLint("NewApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Skips injection when the presenter is already present, for example when the dialog is
        // created again.
        if (pinInputPresenter == null) {
            registerWithActivity()
        }

        val dialog = Dialog(requireContext(), R.style.OverlayDialog)
        dialog.setContentView(R.layout.dialog_cast_full_controller_container)

        // Hooking the activity's media controller to the dialog window sends hardware volume and
        // media keys to that session while the overlay has focus.
        if (androidOSProvider.isAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            activity?.also {
                dialog.window?.apply {
                    val media = MediaControllerCompat.getMediaController(it)
                    setMediaController(media?.mediaController as? MediaController)
                }
            }
        }

        dialog.findViewById<RecyclerView>(ResourceIds.rv)?.apply {
            val programAdapter = CastControllerAdapter(dataSource, ColorResolver.getColor(context, R.color.nuance10_60_alpha),
                    programBaseInfoMapper, subtitle, mobileRecordingPresenterProvider,
                    zapiImageUrlFactory, toastProvider)
                    .apply {
                        this.recordingState = this@FullCastControllerFragment
                    }

            (layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
                params.topMargin = activity?.findViewById<Toolbar>(R.id.main_toolbar)?.height!!
            }

            // A horizontal LinearLayoutManager plus the PagerSnapHelper below settles on one item
            // at a time, so the first visible position is the selected item.
            layoutManager = LinearLayoutManager(this@FullCastControllerFragment.context, RecyclerView.HORIZONTAL, false)

            adapter = programAdapter

            PagerSnapHelper().attachToRecyclerView(this)

            addOnScrollListener(scrollListener)

            // Starts on the current stream: for example, an initial position of 1000 and the
            // current channel at index 3 scroll to 1003, which also becomes the first back-scroll
            // target.
            val position = programAdapter.getInitialPosition() + getChannelOffset()
            previousPosition = position

            scrollToPosition(position)

            // Both callbacks re-align the list; onStreamSelected passes the fragment's dataSource
            // property because it ignores its stream argument.
            val zappingListener = object : PlayerDataSourceSelector.SelectionListener {
                override fun onStreamSelected(stream: ZappingStream) {
                    alignToCurrentChannel(this@apply, programAdapter, dataSource)
                }

                override fun onSelectionChanged(dataSource: ZappingDataSource) {
                    alignToCurrentChannel(this@apply, programAdapter, dataSource)
                }
            }

            zappingFacade.getCastSelector().setListener(zappingListener)
        }

        // Removes the selector listener so later selection changes no longer call into this
        // dialog's RecyclerView.
        dialog.setOnDismissListener {
            zappingFacade.getCastSelector().setListener(null)
        }

        return dialog
    }

    var controllerState: ControllerState = ControllerState(null, null, null)
        set(value) {
            field = value
            scrollPending = false
            notifyItemChanged(value)
            subtitle = value.deviceName ?: ""
        }

    var castState = PlayerControlsViewState()
        set(value) {
            field = value
            notifyItemChanged(value)
        }

    private var subtitle: CharSequence = ""
    /**
     * Set by scrollToPreviousPosition so that the settle it causes does not set scrollPending.
     */
    private var programmaticScroll = false
    private var scrollPending = false
    /**
     * Return target for scrollToPreviousPosition, updated on each settle that changes the
     * selection.
     */
    private var previousPosition = 0

    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    /**
     * Compares the first visible item, folded by the fragment's dataSource size, with the current
     * stream's index and only jumps and rebinds when they differ; for example, first visible 1007
     * with 5 channels gives 2, and an offset of 4 jumps to the initial position plus 4. An empty
     * source does nothing, not even swap the adapter's source.
     */
    private fun alignToCurrentChannel(view: RecyclerView, adapter: CastControllerAdapter, dataSource: ZappingDataSource) {
        val currentTail = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val count = this.dataSource.size()

        if (count > 0) {

            val newCurrent = currentTail % count

            adapter.zappingDataSource = dataSource
            val channelOffset = getChannelOffset()
            if (newCurrent != channelOffset) {
                view.scrollToPosition(adapter.getInitialPosition() + channelOffset)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private val dataSource
        get() = zappingFacade.getCastSelector().getSelection()

    private val currentStream
        get() = zappingFacade.getCastSelector().getCurrentStream()

    /**
     * Null when nothing is selected or the source is empty; otherwise the program at
     * selectedPosition modulo the source size.
     */
    private val selectedProgram: ProgramBaseInfo?
        get() = selectedPosition?.takeIf { dataSource.size() != 0 }?.let {
            val index = it % dataSource.size()
            dataSource.streamAt(index)?.program
        }

    /**
     * Rebinds the selected item with its program as the payload.
     */
    private fun refreshCurrentProgram() {
        selectedPosition?.let { position ->
            selectedProgram?.let { getAdapter()?.notifyItemChanged(position, it) }
        }
    }

    private fun findSelectedPosition(): Int? = dialog?.findViewById<RecyclerView>(ResourceIds.rv)?.let {
        (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    private fun getAdapter(): CastControllerAdapter? = dialog?.findViewById<RecyclerView>(ResourceIds.rv)?.adapter as? CastControllerAdapter

    private fun getChannelOffset(): Int =
            dataSource.indexOf(currentStream?.program?.cid)

    /**
     * Every state push goes to selectedPosition only, so payloads sent before a position is known
     * are dropped.
     */
    private fun notifyItemChanged(obj: Any?) {
        selectedPosition?.apply {
            getAdapter()?.notifyItemChanged(this, obj)
        }
    }

    /**
     * Wires the adapter with the touch listener, a retry action that dismisses the dialog, and the
     * wrapped action listener.
     */
    override fun onDialogShown(dialog: Dialog, width: Int) {
        getAdapter()?.apply {
            setTouchListener(touchListener)
            this.onRetryAction = {
                dialog.dismiss()
            }
            playerActionListener = actionListener
        }

        dialog.setOnShowListener {
            // findFirstVisibleItemPosition gives -1 when nothing is laid out, so the stored
            // previousPosition is used instead.
            selectedPosition = findSelectedPosition()?.takeIf { it >= 0 } ?: previousPosition
            refreshCurrentProgram()

            // Replays each stored state so the selected item shows values set before it had a
            // position.
            notifyItemChanged(controllerState)
            notifyItemChanged(castState)

            extraInfo?.apply { notifyItemChanged(this) }
            notifyItemChanged(pinInputPresenter)
            castListener?.apply { notifyItemChanged(this) }
        }
    }

    // Scrolls back to the position that was selected before the last user scroll.
    fun scrollToPreviousPosition() {
        // Does nothing before the dialog exists; selectedPosition moves at once, before the smooth
        // scroll ends, so later payloads go to the destination item.
        dialog?.findViewById<RecyclerView>(ResourceIds.rv)?.also {
            programmaticScroll = true
            scrollPending = false
            it.smoothScrollToPosition(previousPosition)
            selectedPosition = previousPosition
        }
    }

    /**
     * The PIN helpers do nothing while the presenter is not injected.
     */
    fun setPinInputState(pinInputState: WatchState) {
        pinInputPresenter?.updatePinState(pinInputState)
    }

    fun clearPinInput() {
        pinInputPresenter?.resetBlockedView()
    }

    fun pausePinInput() {
        pinInputPresenter?.resetPinEntry()
    }

    /**
     * Each ProgramView callback below shows a fixed toast, dialog or snackbar; several of them
     * ignore their title and channel arguments.
     */
    override fun showRecordingLimit() {
        showMessage(R.string.unknown_error)
    }

    override fun showRecordingProgress(@StringRes messageId: Int) {
        alertDialogProvider.showPositiveDialog(messageId, R.string.ok)
    }

    override fun showRecordingRemoved() {
        showMessage(R.string.local_recordings_error_no_available_recorders)
    }

    override fun showRecordingDialog() {
        showMessage(R.string.playlist_error)
    }

    override fun showCancelOptions() {
        showMessage(R.string.local_recordings_stop_recording)
    }

    override fun showRecordingOptions() {
        showMessage(R.string.playlist_error)
    }

    override fun dismissRecordingDialog() {
        showMessage(R.string.playlist_too_large)
    }

    override fun hideSeriesOptions() {
        showMessage(R.string.local_recordings_stop_recording_failed)
    }

    override fun showRecordingAdded() {
        showMessage(R.string.local_recordings_schedule_recording)
    }

    /**
     * A non-null recording shows the undelete snackbar for it; null shows a toast instead.
     */
    override fun showRecordingPanel(recordingInfo: RecordingInfo?) {
        if (recordingInfo != null) {
            snackBarProvider.showUndeleteHint(recordingInfo)
        } else {
            showMessage(R.string.removed_from_playlist)
        }
    }

    override fun showRecordingNotice() {
        toastProvider.makeResToast(R.string.local_recordings_error_generic_fail_to_record, Toast.LENGTH_SHORT)
    }

    override fun showSeriesOptions() {
        toastProvider.makeResToast(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun hideRecordingPanel() {
        toastProvider.makeResToast(R.string.local_recordings_error_recorder_full, Toast.LENGTH_SHORT)
    }

    override fun refreshRecordings() {
        showMessage(R.string.playlist_error)
    }

    override fun showRecordingSuccess() {
        toastProvider.makeResToast(R.string.local_recordings_error_recorder_overscheduled, Toast.LENGTH_SHORT)
    }

    override fun showRecordingFailure(programTitle: String, channelName: String) {
        showMessage(R.string.series_recording_canceled)
    }

    override fun showRecordingInfo(programTitle: String, episodeTitle: String, channelName: String) {
        showMessage(R.string.series_recording_activated)
    }

    override fun showEpisodeInfo(collidingProgramTitle: String, newProgramTitle: String, channelId: Int) {
    }

    override fun showUndo(message: String, onUndoCallback: () -> Unit) {
        snackBarProvider.showUndo(message) { onUndoCallback() }
    }

    override fun showChannelName(message: String) {
        showMessage(message)
    }

    override fun runRecordingAction(onConfirmCallback: () -> Unit) {
        // The callback runs for any button routed to this listener, with no check of which one was
        // pressed.
        alertDialogProvider.showRemoveCurrentlyPlayingDialog(DialogInterface.OnClickListener { _, _ ->
            onConfirmCallback()
        })
    }

    override fun confirmCancel(messageId: Int, programTitle: String, onConfirmCallback: () -> Unit) {
        alertDialogProvider.showAddToRecordingsDialog(messageId, programTitle, DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onConfirmCallback()
            }
        })
    }

    override fun showRecordingMessage(programTitle: String, episodeTitle: String) {
        showMessage(R.string.added_to_playlist)
    }

    override fun showSeasonCount(index: Int) {
    }

    /**
     * The String overload goes through makeText2 and the resource overload through makeResToast,
     * both short by default.
     */
    private fun showMessage(text: String, style: Int = Toast.LENGTH_SHORT) = toastProvider.makeText2(text, style)

    private fun showMessage(@StringRes resource: Int, style: Int = Toast.LENGTH_SHORT) = toastProvider.makeResToast(resource, style)

    /**
     * On every start, pushes the presenter to the selected item and then restores the PIN state
     * kept in the holder.
     */
    override fun onStart() {
        super.onStart()
        notifyItemChanged(pinInputPresenter)
        setPinInputState(pinInputStateProvider.getPinInputState())
    }

    companion object {
        /**
         * Delay in milliseconds before a settled channel is sent as PlayerStateChannel.
         */
        private const val UPDATE_TIMER_INTERVAL = 250L
    }
}
