/*
 * Gives the player a render target: a surface view, a subtitle text output and an ad container
 * inflated from one layout. It also acts as that player's StreamingListener, turning stream events
 * into changes on the controller view, toasts, dialogs and calls to the host listener. Its
 * collaborators are assigned from outside after construction. The nullable ones are forwarded to
 * the controller view as they arrive, while the lateinit ones must be set before use.
 * setupAfterAttach wires the presenters and the media source, and releaseResources undoes that
 * wiring. Each playable change plays either remotely while casting or on the local player.
 */
package com.lanvonex.mobile.views

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.base.DefaultTenantConfig
import app.base.StreamSettingsCache
import app.cast.FlagSource
import app.cast2.CastCoordinator
import app.cast2.JalnenixManager
import app.channel.FavoritesLoader
import app.core.ZapiImageUrlFactory
import app.data.DialogPresenter
import app.data.NetworkState
import app.data.PipController
import app.data.SnackbarPresenter
import app.data.StringResolver
import app.core.PlayerSettings
import app.core.subscribeWithLogging
import app.pin.AttemptsWatchState
import app.pin.PinListener
import app.pin.YouthPinPresenter
import app.player.playback.LivePlaybackInfo
import app.player.playback.ReplaySource
import app.player.playback.TimeshiftPlaybackInfo
import app.player.playback.TimeshiftSource
import app.recording.settings.ChannelCursorRepository
import app.recording.settings.ChannelData
import app.rx2.SchedulerProvider
import app.toast.ToastFactory
import app.watch.CastHelper
import com.google.android.exoplayer2.text.TextOutput
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.ads.VideoPlayerAdsPresenter
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.AccountService
import com.lanvonex.core.player.StreamFormatListener
import com.lanvonex.core.player.BasePlayable
import com.lanvonex.core.player.PlayerUtils
import com.lanvonex.core.player.UnknownWatchError
import com.lanvonex.core.views.BasePlayerView
import com.lanvonex.core.views.VideoControllerView
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerView
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory
import com.lanvonex.network_util.exceptions.ZapiException
import mg.telma.tvplay.R
import onboarding.OnboardingPresenter
import player.PlayerController
import player.api.Player2
import player.api.PlayerViewProvider
import player.api.StreamingListener
import player.controls.PlaybackController
import player.controls.PlayerControlsStateFactory
import program.ProgramPresenter
import recording2.RecordingPresenter
import tracking.TrackingHelper

/**
 * The mobile player screen: the player view with its [MobileVideoControllerView] controls, set up by
 * the player fragment, reporting to its [MobilePlayerViewListener] host. It is what the local player renders
 * into (its surface, subtitles and ad views), and it plays each new playable on the cast device while one is
 * connected, else on the local player.
 */
class MobilePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePlayerView(context, attrs, defStyleAttr), PlayerViewProvider {

    /**
     * Host callbacks. In this class, onPlaybackStopped is called when the stream stops, and the
     * listener itself is passed to the controller view and to the now-playing presenter.
     */
    interface MobilePlayerViewListener {
        val isFullScreenMode: Boolean

        fun onStreamUrl(streamUrl: String)

        fun onPlaybackStopped()

        fun showSeries(seriesId: String, seasonId: String)

        fun showEpisode(episodeId: String?)

        fun showMovie(movieId: String)
    }

    private val mobileVideoControllerView: MobileVideoControllerView
    private val subtitles: TextView

    init {
        // Inflating with attachToRoot set to true makes the layout's children this view's own, so
        // the findViewById calls that follow work at once.
        LayoutInflater.from(context).inflate(R.layout.view_mobile_player, this, true)
        mobileVideoControllerView = findViewById(R.id.mobileVideoController)
        mobileVideoControllerView.setRecordingDataSource(this)
        subtitles = findViewById(R.id.player_subtitles)
        // a tap on the video shows the controls as they are now
        setOnClickListener {
            // Before a presenter is set, the safe call skips the state refresh, but the controls
            // are still shown.
            mobileVideoControllerPresenter?.updateControlsState()
            mobileVideoControllerView.showControls()
        }
    }

    override val surfaceView: SurfaceView
        get() = findViewById(R.id.player_surface)

    override val surface: Surface?
        get() = null

    override val videoFormatDebugOutput: StreamFormatListener?
        get() = null

    /**
     * Joins the cues with newlines, and a cue without text adds an empty line. For example, cues
     * "A" and a null text give "A\n", and an empty cue list clears the subtitles.
     */
    override val textOutput: TextOutput = TextOutput { cues -> subtitles.text = cues.joinToString("\n") { it.text ?: "" } }

    override val streamingListener: StreamingListener
        get() = this

    override fun getAdViewGroup(): ViewGroup = findViewById(R.id.player_ad_container)

    /** The controls drive the player that now plays, and follow its state. */
    override fun onPlayerTypeChanged(playerControl: Player2) {
        // Calls super first, then points the controls at the new player. The presenter is added as
        // a listener only if it is already set; one assigned later is not added to this player.
        super.onPlayerTypeChanged(playerControl)
        mobileVideoControllerView.setPlayerControl(playerControl)
        mobileVideoControllerPresenter?.let(playerControl::addListener)
    }

    /**
     * The lateinit dependencies throw UninitializedPropertyAccessException if read before the
     * owner assigns them.
     */
    lateinit var streamSettingsCache: StreamSettingsCache
    lateinit var castHelper: CastHelper
    lateinit var trackingHelper: TrackingHelper
    lateinit var connectivityProvider: NetworkState
    lateinit var stringProvider: StringResolver
    lateinit var channelsDataProvider: FavoritesLoader
    lateinit var channelsDataSource: ChannelCursorRepository
    lateinit var jalnenixManager: JalnenixManager
    lateinit var castCoordinator: CastCoordinator
    lateinit var castWrapper: FlagSource
    lateinit var jalnenixOnboardingPresenter: OnboardingPresenter
    lateinit var playerControlViewStateProvider: PlayerControlsStateFactory
    lateinit var playerControlStreamInfoViewStateProvider: PlaybackController
    lateinit var playbackOrchestrator: PlayerController
    lateinit var zappingFacade: PlayerDataSourceSwitch
    lateinit var programBaseInfoMapper: ProgramStreamInfoFactory
    lateinit var brandingDayAdPresenter: VideoPlayerAdsPresenter
    lateinit var watchIntentFactory: WatchIntentFactory
    lateinit var variant: DefaultTenantConfig
    var pictureInPictureProvider: PipController? = null
        set(pictureInPictureProvider) {
            field = pictureInPictureProvider
            pictureInPictureProvider?.let { mobileVideoControllerView.setPictureInPictureProvider(it) }
        }
    lateinit var zapiImageUrlFactory: ZapiImageUrlFactory
    lateinit var channelLogoUriFactory: ChannelLogoUriFactory
    lateinit var mobileRecordingPresenter: ProgramPresenter
    lateinit var mobileViewPresenter: NowPlayingPresenter
    var mobilePlayerViewListener: MobilePlayerViewListener? = null
        set(listener) {
            field = listener
            // Unlike the other setters, this one forwards null as well, so clearing the listener
            // also clears it on the controls.
            mobileVideoControllerView.setMobilePlayerViewListener(listener)
        }
    var fragmentManager: FragmentManager? = null

    var alertDialogProvider: DialogPresenter? = null
        set(alertDialogProvider) {
            field = alertDialogProvider
            alertDialogProvider?.let { mobileVideoControllerView.setAlertDialogProvider(it) }
        }

    var androidOSProvider: SdkVersion? = null
        set(androidOSProvider) {
            field = androidOSProvider
            androidOSProvider?.let { mobileVideoControllerView.setAndroidOSProvider(it) }
        }

    var mobileVideoControllerPresenter: MobileVideoControllerPresenter? = null
        set(presenter) {
            field = presenter
            presenter?.let { mobileVideoControllerView.setMobileVideoControllerPresenter(it) }
        }

    var youthPinPresenter: YouthPinPresenter? = null
        set(youthPinPresenter) {
            field = youthPinPresenter
            youthPinPresenter?.let { mobileVideoControllerView.setYouthPinPresenter(it) }
        }

    var snackBarProvider: SnackbarPresenter? = null
        set(snackBarProvider) {
            field = snackBarProvider
            snackBarProvider?.let { mobileVideoControllerView.setSnackBarProvider(it) }
        }

    var onPinProtectionListener: PinListener? = null
        set(listener) {
            field = listener
            listener?.let { mobileVideoControllerView.setOnPinProtectionListener(it) }
        }

    override val recordingPresenter: RecordingPresenter<*>
        get() = mobileRecordingPresenter

    override val videoControllerView: VideoControllerView<*>
        get() = mobileVideoControllerView

    override val currentChannel: ChannelData?
        get() = watchManager.currentSource

    val isPlayerControlReady: Boolean
        get() = mobileVideoControllerView.isPlayerReady

    override fun setToastProviderInstance(toastProvider: ToastFactory) {
        mobileVideoControllerView.setToastProvider(toastProvider)
    }

    override fun onShowUnavailable() {
        showToast(R.string.video_player_error_message)
    }

    override fun onZapiError(zapiException: ZapiException) {
        val watchIntent = zapiException.watchIntent
        // The PIN path needs both the PIN error code and a watch intent to retry with; any other
        // error, or a missing intent, falls back to a toast.
        if (zapiException.errorCode == PIN_ATTEMPTS_LEFT && watchIntent != null) {
            // the stream asks for the youth protection PIN: the controls' PIN view takes it, with the attempts left
            val attemptsLeft = zapiException.getIntParam("pin_attempts_left", 0)
            val pinInputState = AttemptsWatchState(attemptsLeft, attemptsLeft, watchIntent)
            pinInputStateProvider.setPinInputState(pinInputState)
            mobileVideoControllerView.onPlayerStateChanged(pinInputState)
        } else {
            // A null exception message falls back to the generic unknown-error text, shown with
            // the long duration.
            showToastText(zapiException.message ?: context.getString(R.string.unknown_error), Toast.LENGTH_LONG)
        }
    }

    override fun onReconnect() {
        mobileVideoControllerView.resetPlayback()
    }

    override fun onStreamStopped() {
        mobileVideoControllerView.stopPlayer()
        mobilePlayerViewListener?.onPlaybackStopped()
    }

    override fun onWatchIntent(watchIntent: WatchIntent) {
        // ignoreElement drops the emitted value, so only completion or an error reaches the
        // subscriber. The work runs on the work scheduler and is observed on ioOrTrampoline.
        watchManager.watch(watchIntent)
            .ignoreElement()
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.ioOrTrampoline)
            .subscribeWithLogging()
    }

    override fun onStreamEvent(streamEvent: PlayerUtils) {
        // Only these two event types react; any other event is ignored. The upgrade dialog is
        // skipped when no dialog presenter is set.
        when (streamEvent) {
            is AccountService -> alertDialogProvider?.showUpgradeDialog(openShopListener)
            is UnknownWatchError -> showToast(R.string.video_player_error_message)
        }
    }

    override fun onAudioFocusLost() {
        mobileVideoControllerView.pausePlayback()
    }

    override fun onStreamPaused() {
        // Records the pause, then shows the controls so playback can be resumed from them.
        onPlayerPaused()
        mobileVideoControllerView.showControls()
    }

    override fun onStreamResumed() {
        onPlaybackResumed()
    }

    override fun onContentComplete() {
        onPlayerFinished()
    }

    override fun onAvailableSpeeds(adBreakPositions: List<Float>) {
        // The ad break positions this callback receives become seek markers on the controls.
        mobileVideoControllerView.setSeekMarkers(adBreakPositions)
    }

    override fun onBuffering() {
        mobileVideoControllerView.showBuffering()
    }

    override fun onStreamStarted2() {
        mobileVideoControllerView.hideBuffering()
        // Buffering is hidden for every start, but only a live playable tells the presenter that
        // live playback started.
        if (watchManager.playable is LivePlaybackInfo) {
            mobileVideoControllerPresenter?.onLiveStarted()
        }
    }

    override fun onTimeshiftReady(playerSettings: PlayerSettings) {
        syncTimeshift()
    }

    override fun onError() {
        showToast(R.string.timeshift_registration_error)
    }

    override fun onPlayableChanged(playable: BasePlayable) {
        // The base view and the now-playing presenter see the new playable before it is played.
        super.onPlayableChanged(playable)
        mobileViewPresenter.onPlayableChanged(playable)
        // isCasting is checked on every change, so each new playable goes to whichever target is
        // active at that moment.
        if (playbackOrchestrator.isCasting) {
            // the third argument ends up as the load request's autoplay (CastHelper.playContent, PlayRequest)
            playbackOrchestrator.playOnRemote(playable, playable.isAutoPlay, playable.offset, null)
        } else {
            // Locally, both flags are passed as false, while the playable's offset is kept.
            lanvonexPlayerControl.playContent(playable, false, false, playable.offset, null)
        }
    }

    /**
     * Asks before leaving a replay or timeshift stream for [watchIntentParams]; plays right away otherwise.
     */
    fun showConfirmation(
        watchIntentParams: WatchIntentParams,
        playable: BasePlayable?,
        onLeave: () -> Unit,
        onKeepWatching: () -> Unit
    ) {
        // The dialogs only receive these wrappers, and the button the user picks decides which
        // callback runs.
        val leave = DialogInterface.OnClickListener { _, _ -> onLeave() }
        val keepWatching = DialogInterface.OnClickListener { _, _ -> onKeepWatching() }
        val dialogProvider = alertDialogProvider
        // Branch order matters. With no dialog presenter the leave callback runs at once, and a
        // replay is checked before timeshift. Any other playable, null included, leaves without
        // asking.
        when {
            dialogProvider == null -> onLeave()
            playable is ReplaySource -> dialogProvider.showLeaveRecallDialog(leave, keepWatching)
            playable is TimeshiftSource || playable is TimeshiftPlaybackInfo ->
                dialogProvider.showExitTimeshiftDialog(leave, keepWatching)
            else -> onLeave()
        }
    }

    fun setFullScreen(visible: Boolean) {
        // When true, the controller view is shown; when false, it is hidden.
        if (visible) {
            mobileVideoControllerView.showView()
        } else {
            mobileVideoControllerView.hideView()
        }
    }

    fun onPipExit() {
        mobileVideoControllerView.showControls()
    }

    fun handleSkipAction() {
        mobileVideoControllerView.hidePlayerControls()
    }

    fun onResumeCheck() {
        mobileVideoControllerView.resetControls()
    }

    fun onPlayerStopRequested() {
        mobileVideoControllerView.resetPlayerState()
    }

    fun setupAfterAttach() {
        // The presenter is attached only when a host listener is already set.
        mobilePlayerViewListener?.let { mobileViewPresenter.attachView(it) }
        // This view becomes the player's media source here, not in init.
        lanvonexPlayerControl.setMediaSource(this)
        // the cast introduction: the first time a device is found, and once more when one is found while something plays
        jalnenixOnboardingPresenter.setFragmentManager(fragmentManager)
        jalnenixOnboardingPresenter.setAdapter(object : OnboardingPresenter.EligibilityCheck {
            // Eligible only while the watch manager holds a playable.
            override fun isEligible() = watchManager.playable != null
        })
    }

    fun onOrientationChanged(isFullScreen: Boolean) {
        mobileVideoControllerView.setFullScreenControls(isFullScreen)
    }

    fun releaseResources() {
        // Reverses setupAfterAttach and releases the controls' presenter. The onboarding presenter
        // loses the adapter and fragment manager it was given there.
        mobileViewPresenter.detachView()
        mobileVideoControllerPresenter?.release()
        jalnenixOnboardingPresenter.setAdapter(null)
        jalnenixOnboardingPresenter.setFragmentManager(null)
    }

    fun onPauseUi() {
        mobileVideoControllerView.pausePlayback()
    }

    fun onResumeUi() {
        mobileVideoControllerView.resumeIfUnlocked()
    }

    private companion object {
        /** The watch call's answer for a program that needs the youth protection PIN (ZapiExceptionMapper's 261). */
        const val PIN_ATTEMPTS_LEFT = 261
    }
}
