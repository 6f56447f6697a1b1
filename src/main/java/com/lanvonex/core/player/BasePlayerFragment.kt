/*
 * Connects player screens to a shared host presenter and an optional player view. Player events,
 * PIN results and typed watch intents arrive through callbacks. Each typed watch-intent callback
 * passes its arguments unchanged to the matching watch method on playerHostPresenter.
 * onViewCreated copies the injected collaborators onto the player view. onStart attaches the
 * presenter before the view attaches its own, and onStop detaches them in reverse. Subclasses
 * supply playerView and the playWatchIntent overload that takes WatchIntentParams.
 */
package com.lanvonex.core.player

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.PlaybackLifecycle
import app.base.Refreshable
import app.core.ProgramAvailabilityChecker
import app.core.subscribeWithLogging
import app.data.DialogPresenter
import app.pin.AttemptsWatchState
import app.pin.OffsetWatchState
import app.pin.PinInputStateHolder
import app.pin.PinListener
import app.pin.RangeWatchState
import app.rx2.RxSchedulers
import app.toast.ToastFactory
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.LpvrTimeshiftWatchIntentParam
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.BasePlayerView
import com.lanvonex.core.views.PlayerActions
import com.lanvonex.core.views.PlayerViewPresenter as PlayerPresenter
import com.lanvonex.network_util.exceptions.ZapiException
import javax.inject.Inject
import mg.telma.tvplay.R

abstract class BasePlayerFragment : fragments.BaseFragment(), PlayerEventListener, PinListener,
    PlayerActions {
    /**
     * Set in onAttach only when the host context implements Refreshable, otherwise null. The same
     * value goes to the upgrade dialog and to the player view.
     */
    private var openShopListener: Refreshable? = null

    @Inject
    lateinit var alertDialogProvider: DialogPresenter

    @Inject
    lateinit var playerHostPresenter: PlayerHostPresenter

    @Inject
    lateinit var watchManager: WatchManager

    @Inject
    lateinit var epgRepository: EpgRepository

    @Inject
    lateinit var lanvonexPlayerControl: PlayerControls

    @Inject
    lateinit var programInfoHelper: ProgramAvailabilityChecker

    @Inject
    lateinit var playerViewPresenter: PlayerPresenter

    @Inject
    lateinit var toastProvider: ToastFactory

    @Inject
    lateinit var pinInputStateProvider: PinInputStateHolder

    /**
     * Nullable, so every call made through it below is skipped without error whenever the subclass
     * returns null.
     */
    abstract val playerView: BasePlayerView?

    override fun getPresenter(): PlaybackLifecycle =
        playerHostPresenter

    override fun onZapiError(zapiException: ZapiException) {
        playerView?.onZapiError(zapiException)
    }

    override fun onPlayerReady() {
        toastProvider.makeResToast(R.string.invalid_connectivity_title, 0)
    }

    override fun onPlayerStopped() {
        // The view is passed even when it is null, so loadTimeshift receives whatever the subclass
        // currently returns.
        watchManager.loadTimeshift(playerView)
    }

    override fun onPlaybackEnded() {
        // Receives the Refreshable host stored in onAttach, or null when the host is not one.
        alertDialogProvider.showUpgradeDialog(openShopListener)
    }

    override fun onPinComplete() {
        // Replays the watch intent held by the current PIN input state on the view. Nothing
        // happens when the state holds no intent or the view is null.
        pinInputStateProvider.getPinInputState().watchIntent
            ?.let { playerView?.onWatchIntent(it) }
    }

    override fun onPinError(youthProtectionPin: String) {
        val pinInputState = pinInputStateProvider.getPinInputState()

        // Only these three state types retry with the entered PIN. Any other state ignores the
        // error entirely.
        if (pinInputState is AttemptsWatchState ||
            pinInputState is RangeWatchState ||
            pinInputState is OffsetWatchState
        ) {
            pinInputState.watchIntent?.run {
                // copyWithPin may yield null, and then nothing plays. Otherwise the copy goes to
                // the playWatchIntent overload that matches its type.
                this.copyWithPin(youthProtectionPin)?.let { playWatchIntent(it) }
            }
        }
    }

    override fun onPlaybackStopped() {
        alertDialogProvider.showWifiRequiredDialog()
    }

    override fun onLiveWatchIntent(
        cid: String,
        trackingObject: Tracking.TrackingObject?,
        autoPlay: Boolean,
        restricted: Boolean
    ) {
        playerHostPresenter.watchLive(cid, trackingObject, autoPlay, restricted)
    }

    override fun onTimeshiftWatchIntent(
        cid: String,
        trackingObject: Tracking.TrackingObject?,
        startTime: Long,
        index: Int,
        autoPlay: Boolean,
        restricted: Boolean
    ) {
        playerHostPresenter.watchTimeshift(
            cid,
            trackingObject,
            startTime,
            index,
            autoPlay,
            restricted
        )
    }

    override fun onProgramWatchIntent(
        programBaseInfo: ProgramInfo,
        trackingObject: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean,
        restricted: Boolean,
        offlineEnabled: Boolean
    ) {
        playerHostPresenter.watchReplay(
            programBaseInfo,
            trackingObject,
            startTime,
            autoPlay,
            restricted,
            offlineEnabled
        )
    }

    override fun onRecordingWatchIntent(
        recordingInfo: RecordingInfo,
        trackingObject: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean,
        restricted: Boolean
    ) {
        playerHostPresenter.watchRecording(
            recordingInfo,
            trackingObject,
            startTime,
            autoPlay,
            restricted
        )
    }

    override fun onVodMovieWatchIntent(
        vodMovie: VodMovie,
        status: LanmeBex?,
        term: Term?,
        trackingObject: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean
    ) {
        playerHostPresenter.watchVodMovie(
            vodMovie,
            status,
            term,
            trackingObject,
            startTime,
            autoPlay
        )
    }

    override fun onVodEpisodeWatchIntent(
        vodEpisodePlayableData: VodEpisodePlayableData,
        status: LanmeBex?,
        trackingObject: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean
    ) {
        playerHostPresenter.watchVodEpisode(
            vodEpisodePlayableData,
            status,
            trackingObject,
            startTime,
            autoPlay
        )
    }

    override fun onAvodWatchIntent(
        avodVideo: AvodVideo,
        trackingObject: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean,
        restricted: Boolean
    ) {
        playerHostPresenter.watchAvod(avodVideo, trackingObject, startTime, autoPlay, restricted)
    }

    override fun onVodTrailerWatchIntent(
        vodTrailerInfo: VodTrailerInfo,
        trackingObject: Tracking.TrackingObject?,
        startTime: Long,
        autoPlay: Boolean
    ) {
        playerHostPresenter.watchVodTrailer(
            vodTrailerInfo,
            trackingObject,
            startTime,
            autoPlay
        )
    }

    override fun onLpvrTimeshiftWatchIntent(
        lpvrTimeshiftWatchIntentParam: LpvrTimeshiftWatchIntentParam
    ) {
        playerHostPresenter.watchLpvrTimeshift(lpvrTimeshiftWatchIntentParam)
    }

    override fun onPlayableLoaded(watchError: PlayerUtils) {
        this.playerView?.onStreamEvent(watchError)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is kept only when it implements Refreshable. Because onAttach runs before
        // onViewCreated, this value is already set when it is copied onto the view.
        openShopListener = if (context is Refreshable) context else null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view's reference to the host listener when the fragment's view is torn down.
        // The view object itself may outlive this call.
        playerView?.openShopListener = null
        playerView?.resetRecallTimer()
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached before the view attaches its own. onStop mirrors this: the
        // view detaches first, then the presenter is released.
        playerHostPresenter.attachView(this)
        playerView?.attachPresenter()
    }

    override fun onStop() {
        super.onStop()
        playerView?.detachPresenter()
        playerHostPresenter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view gets its collaborators from this fragment rather than its own injection.
        // onViewCreated precedes onStart in the fragment lifecycle, so these fields are set before
        // attachPresenter is called.
        playerView?.run {
            this.epgRepository = this@BasePlayerFragment.epgRepository
            this.lanvonexPlayerControl = this@BasePlayerFragment.lanvonexPlayerControl
            this.programInfoHelper = this@BasePlayerFragment.programInfoHelper
            this.playerViewPresenter = this@BasePlayerFragment.playerViewPresenter
            // The fragment itself becomes the view's watch listener, so the view reports back
            // here.
            this.playerWatchListener = this@BasePlayerFragment
            this.openShopListener = this@BasePlayerFragment.openShopListener
            this.pinInputStateProvider = this@BasePlayerFragment.pinInputStateProvider
        }
    }

    override fun onPlaybackReleased() {
        playerView?.onReconnect()
    }

    override fun onPlayableChanged(playable: BasePlayable) {
        // The completable is subscribed fire-and-forget, with its work subscribed on the io
        // scheduler. Its result is not awaited, so the view below is told about the new playable
        // immediately on the calling thread.
        playerHostPresenter.createPlayableCompletable(playable)
            .observeOn(RxSchedulers.ioOrTrampoline)
            .subscribeOn(RxSchedulers.io())
            .subscribeWithLogging()
        playerView?.onPlayableChanged(playable)
    }

    /**
     * Subclasses decide how playback starts from bare parameters. A PIN retry in onPinError may
     * end up here when the copied intent is of this type.
     */
    abstract fun playWatchIntent(watchIntentParams: WatchIntentParams)

    /**
     * A complete WatchIntent needs no subclass handling and goes straight to the host presenter.
     */
    fun playWatchIntent(watchIntent: WatchIntent) {
        playerHostPresenter.watchIntent(watchIntent)
    }
}
