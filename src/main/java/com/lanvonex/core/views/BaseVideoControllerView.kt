/*
 * Keeps the controls' inputs (channel, playable, timeshift, pin lock) in fields and pushes each
 * one to the presenter when it changes. onPresenterSet pushes them all again, so a presenter
 * created later still gets the latest values. While getPresenter returns null, a setter only
 * stores its value. The play, timeshift, program-info and hide calls go to overlay and do nothing
 * while it is null.
 */
package com.lanvonex.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.recording.settings.ChannelData
import app.toast.ToastFactory
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.tracking.Tracking
import playback.PlaybackCapabilities

/**
 * The player controls view: keeps what the player view hands it (channel, playable, timeshift, pin
 * lock) and passes it to its presenter [P] once one is set; starts playback through the [overlay].
 */
abstract class BaseVideoControllerView<P : AbstractPlayerControlsPresenter<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoControllerView<P> {

    /**
     * Receives the play and overlay calls below; it is null until setRecordingDataSource is
     * called.
     */
    @JvmField
    protected var overlay: RecordingDataSource? = null

    @JvmField
    protected var toastProvider: ToastFactory? = null

    private var channelData: ChannelData? = null
    private var playable: BasePlayable? = null
    /**
     * Unlike channel and playable, which are passed to the presenter even when null, a null
     * timeshift is skipped by onPresenterSet.
     */
    private var timeshift: PlaybackCapabilities? = null
    /**
     * Starts as false, so a presenter set before any setPinRequiredOrLocked call receives
     * setPending(false).
     */
    private var pinRequiredOrLocked = false

    abstract fun getPresenter(): P?

    fun setRecordingDataSource(recordingDataSource: RecordingDataSource?) {
        overlay = recordingDataSource
    }

    open fun setToastProvider(toastProvider: ToastFactory) {
        this.toastProvider = toastProvider
    }

    /**
     * Subclasses call this once their presenter exists. It replays the stored values in the order
     * channel, timeshift, pending, stream, and returns early with no presenter.
     */
    protected fun onPresenterSet() {
        val presenter = getPresenter() ?: return
        presenter.setChannel(channelData)
        timeshift?.let { presenter.setStreamSettings(it) }
        presenter.setPending(pinRequiredOrLocked)
        presenter.setCurrentStream(playable)
    }

    override fun setChannelData(channelData: ChannelData?) {
        this.channelData = channelData
        getPresenter()?.setChannel(channelData)
    }

    override fun setPlayable(playable: BasePlayable?) {
        this.playable = playable
        getPresenter()?.setCurrentStream(playable)
    }

    override fun setPinRequiredOrLocked(pinRequiredOrLocked: Boolean) {
        this.pinRequiredOrLocked = pinRequiredOrLocked
        getPresenter()?.setPending(pinRequiredOrLocked)
    }

    override fun setTimeshift(timeshift: PlaybackCapabilities) {
        this.timeshift = timeshift
        getPresenter()?.setStreamSettings(timeshift)
    }

    open fun playChannel(cid: String, screen: Tracking.TrackingObject) {
        overlay?.onOverlayWatch(cid, screen)
    }

    open fun playProgram(programInfo: ProgramInfo, screen: Tracking.TrackingObject, startPosition: Long, playWhenReady: Boolean) {
        overlay?.onOverlayProgramWatch(programInfo, screen, startPosition, playWhenReady)
    }

    /**
     * The values go through unchanged: globalPosSeconds becomes the data source's offset and
     * timeshiftRegisteredSeconds its categoryPosition.
     */
    open fun showTimeshiftStart(cid: String, screen: Tracking.TrackingObject, globalPosSeconds: Long, timeshiftRegisteredSeconds: Int, playWhenReady: Boolean) {
        overlay?.onTimeshiftStart(cid, screen, globalPosSeconds, timeshiftRegisteredSeconds, playWhenReady)
    }

    open fun showProgramInfo(programBaseInfo: ProgramBaseInfo) {
        overlay?.showProgramInfo(programBaseInfo)
    }

    open fun hideOverlay() {
        overlay?.hideOverlay()
    }
}
