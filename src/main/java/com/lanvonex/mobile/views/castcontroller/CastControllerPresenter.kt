package com.lanvonex.mobile.views.castcontroller

import android.view.View
import app.cast2.CastView
import app.cast2.JalnenixManager
import app.core.subscribeSingle
import app.rx2.SchedulerProvider
import app.watch.CastHelper
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.player.PlayerControls
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.mobile.components.mediaplayer.PlayerControlState
import com.lanvonex.mobile.components.mediaplayer.PlayerStateBackground
import com.lanvonex.mobile.components.mediaplayer.PlayerStateEnded
import com.lanvonex.mobile.components.mediaplayer.PlayerStatePaused
import com.lanvonex.mobile.components.mediaplayer.PlayerStatePlaying
import com.lanvonex.mobile.components.mediaplayer.PlayerStatePosition
import com.lanvonex.mobile.components.mediaplayer.PlayerStateSeeking
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory
import datasource.ZappingStream
import io.reactivex.disposables.Disposable
import playback2.PlayerStateListener
import player.PlayerController
import player.controls.HiddenControlState
import player.controls.PlayerControlsViewState
import player.controls.VisibleControlState

/**
 * Binds the mini cast controller (and the full controller it opens) to the cast session: when a session starts, the
 * phone's playback is handed over to the device, from where the phone's player was; the controllers show what the
 * device plays and send it play, pause, seek and stop; when the session ends, the phone plays on from where the
 * device was.
 */
class CastControllerPresenter(
    private val castHelper: CastHelper,
    private val playerController: PlayerController,
    private val localPlayer: PlayerControls,
    private val watchManager: WatchManager,
    private val epgRepository: EpgRepository,
    private val streamInfoFactory: ProgramStreamInfoFactory,
    private val zappingFacade: PlayerDataSourceSwitch,
    private val jalnenixManager: JalnenixManager
) : CastView<BasePlayable>, PlayerStateListener {

    private var view: CastControllerView? = null
    private var programSubscription: Disposable? = null
    private var shownPlayable: BasePlayable? = null
    private var remotePosition = -1L

    // while the device plays, the controllers follow its state each second (the position, which moves on its own)
    private val refresh: Runnable = Runnable {
        updateControls()
        view?.takeIf { it.visibility == View.VISIBLE }?.postDelayed(refresh, REFRESH_MS)
    }

    fun attach(view: CastControllerView) {
        this.view = view
        view.playerActionListener = ::onAction
        castHelper.addListener(this as CastView<*>)
        castHelper.addListener(this as PlayerStateListener)
    }

    fun detach() {
        castHelper.removeListener(this as CastView<*>)
        castHelper.removeListener(this as PlayerStateListener)
        programSubscription?.dispose()
        view?.playerActionListener = null
        view = null
    }

    /** The session started: what the phone plays goes on on the device, from the phone's position. */
    override fun setCastEnabled(isEnabled: Boolean) {
        val playable = watchManager.playable
        showMiniController()
        if (playable != null) {
            val position = if (playable.isLive) playable.offset else localPlayer.getRemotePosition()
            localPlayer.stop()
            playerController.playOnRemote(playable, playable.isAutoPlay, position, null)
            bindCastItem(playable)
        }
        updateControls()
    }

    /** The session is ending: the phone plays on what the device played, from where the device was. */
    override fun refreshCastState() {
        hideMiniController()
        val playable = watchManager.playable ?: return
        val position = if (playable.isLive) playable.offset else remotePosition
        localPlayer.playContent(playable, false, false, position, null)
    }

    override fun bindCastItem(content: BasePlayable) {
        if (content == shownPlayable) return
        shownPlayable = content
        programSubscription?.dispose()
        programSubscription = content.loadProgramInfo(epgRepository)
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.mainThreadScheduler)
            .subscribeSingle { showProgram(content, it) }
    }

    private fun showProgram(content: BasePlayable, program: ProgramBaseInfo) {
        val viewState = streamInfoFactory.createStreamInfoViewState(program, content.isLive)
            .copy(deviceName = castHelper.deviceName)
        zappingFacade.getCastSelector().updateStream(false, PlayingStream(content.cid ?: program.cid.orEmpty(), program), false)
        view?.playerControlStreamInfoViewState = viewState
    }

    private fun updateControls() {
        if (castHelper.isCastPlaying()) {
            remotePosition = castHelper.position
            // what the phone hands the device while casting (another channel, a movie, a recording) is what the controllers show
            watchManager.playable?.let(::bindCastItem)
        }
        val seekable = castHelper.isSeekable && !castHelper.isLive()
        view?.playerControlButtonViewState = PlayerControlsViewState(
            rewind = if (seekable) VisibleControlState else HiddenControlState,
            forward = if (seekable) VisibleControlState else HiddenControlState,
            playPause = VisibleControlState,
            paused = !castHelper.isPlaying,
            showOnlyTitle = false,
            loading = castHelper.isBuffering
        )
    }

    /** The controllers' actions, as the phone's player controls send them. */
    private fun onAction(action: PlayerControlState) {
        when (action) {
            PlayerStateSeeking -> castHelper.play()
            PlayerStateEnded -> castHelper.togglePlayPause()
            PlayerStateBackground -> castHelper.rewind()
            PlayerStatePlaying -> castHelper.seekForward()
            is PlayerStatePosition -> castHelper.seekTo(action.position * 1000L)
            PlayerStatePaused -> view?.let { jalnenixManager.openCastDialog(it.context) }
            else -> Unit
        }
    }

    override fun showConnecting() = updateControls()

    override fun showConnected() = updateControls()

    override fun hideCastControls() = updateControls()

    override fun showMiniController() {
        view?.visibility = View.VISIBLE
        view?.removeCallbacks(refresh)
        view?.postDelayed(refresh, REFRESH_MS)
    }

    override fun hideMiniController() {
        shownPlayable = null
        view?.removeCallbacks(refresh)
        view?.visibility = View.GONE
    }

    override fun showCastDialog() = Unit

    override fun closeCastDialog() = hideMiniController()

    override fun onStart3() = updateControls()

    override fun onPause2() = updateControls()

    override fun onBufferingStart() = updateControls()

    override fun onProgress(reason: Int) = updateControls()

    override fun onError() = updateControls()

    override fun onResume2() = updateControls()

    private companion object {
        const val REFRESH_MS = 1000L
    }

    private class PlayingStream(override val cid: String, override val program: ProgramBaseInfo) : ZappingStream
}
