/*
 * Hosts the mobile player screen on top of BasePlayerFragment. It receives its collaborators by
 * injection, copies each of them onto the MobilePlayerView in its layout once that view exists,
 * and relays player events to the hosting activity through Host. Lifecycle callbacks map onto view
 * methods: start attaches the presenter, resume and pause switch the UI, and destroying the view
 * releases its resources. The picture-in-picture controller is attached on resume and detached on
 * destroy. The Host reference lives from onAttach to onDetach, and calls made through it outside
 * that window are skipped.
 */
package com.lanvonex.mobile.fragments

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import app.cast.FlagSource
import app.watch.CastHelper
import app.recording.settings.ChannelCursorRepository
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.ads.VideoPlayerAdsPresenter
import com.lanvonex.core.component.channel.ChannelLogoUriFactory
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentFactory
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.player.BasePlayerFragment
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter
import com.lanvonex.mobile.views.MobilePlayerView
import com.lanvonex.mobile.views.NowPlayingPresenter
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory
import player.controls.PlaybackController
import player.controls.PlayerControlsStateFactory
import app.data.NetworkState as ConnectivityProvider
import app.data.PipController
import app.data.SnackbarPresenter
import app.data.StringResolver
import app.base.DefaultTenantConfig
import app.base.StreamSettingsCache
import mg.telma.tvplay.R.id as ViewIds
import app.di2.FragmentComponent
import app.cast2.CastCoordinator
import app.cast2.JalnenixManager
import app.channel.FavoritesLoader
import app.core.ZapiImageUrlFactory
import javax.inject.Inject
import javax.inject.Provider
import mg.telma.tvplay.R
import onboarding.OnboardingPresenter
import app.pin.YouthPinPresenter
import player.PlayerController
import program.ProgramPresenter
import tracking.TrackingHelper

/**
 * A [Fragment] for mobile player
 */
class MobilePlayerFragment : BasePlayerFragment() {

    /**
     * The hosting activity must implement this, because onAttach casts its context to Host.
     */
    interface Host : MobilePlayerView.MobilePlayerViewListener

    /**
     * These fields are filled by onComponentReady and must be set before onViewCreated reads them.
     * Reading an unset lateinit field throws.
     */
    @Inject
    lateinit var castWrapper: FlagSource

    @Inject
    lateinit var jalnenixOnboardingPresenter: OnboardingPresenter

    @Inject
    lateinit var playerControlViewStateProvider: PlayerControlsStateFactory

    @Inject
    lateinit var playerControlStreamInfoViewStateProvider: PlaybackController

    @Inject
    lateinit var playbackOrchestrator: PlayerController

    @Inject
    lateinit var zappingFacade: PlayerDataSourceSwitch

    @Inject
    lateinit var programBaseInfoMapper: ProgramStreamInfoFactory

    @Inject
    lateinit var brandingDayAdPresenter: VideoPlayerAdsPresenter

    @Inject
    lateinit var watchIntentFactory: WatchIntentFactory

    @Inject
    lateinit var variant: DefaultTenantConfig

    @Inject
    lateinit var androidOSProvider: SdkVersion

    @Inject
    lateinit var pictureInPictureProvider: PipController

    @Inject
    lateinit var mobileRecordingPresenter: ProgramPresenter

    @Inject
    lateinit var zapiImageUrlFactory: ZapiImageUrlFactory

    @Inject
    lateinit var channelLogoUriFactory: ChannelLogoUriFactory

    /**
     * Providers are asked for an instance in onViewCreated, so each view creation calls get again.
     */
    @Inject
    lateinit var mobileVideoControllerPresenterProvider: Provider<MobileVideoControllerPresenter>

    @Inject
    lateinit var youthPinPresenterProvider: Provider<YouthPinPresenter>

    @Inject
    lateinit var snackBarProvider: SnackbarPresenter

    @Inject
    lateinit var mobilePlayerPresenter: NowPlayingPresenter

    /**
     * Set in onAttach and cleared in onDetach. It is also handed to the player view.
     */
    private var mobilePlayerViewListener: Host? = null

    @Inject
    lateinit var streamSettingsCache: StreamSettingsCache

    @Inject
    lateinit var castHelper: CastHelper

    @Inject
    lateinit var trackingHelper: TrackingHelper

    @Inject
    lateinit var connectivityProvider: ConnectivityProvider

    @Inject
    lateinit var stringProvider: StringResolver

    @Inject
    lateinit var channelsDataProvider: FavoritesLoader

    @Inject
    lateinit var channelsDataSource: ChannelCursorRepository

    @Inject
    lateinit var jalnenixManager: JalnenixManager

    @Inject
    lateinit var castCoordinator: CastCoordinator

    override fun getLayoutResId(): Int =
        R.layout.fragment_vp

    override fun onComponentReady(fragmentComponent: FragmentComponent) {
        fragmentComponent.injectFragmentComponent(this)
    }

    /**
     * Timeshift intents play at once. Any other intent needs confirmation on the player view, and
     * nothing happens if there is no view. The playable is captured before the dialog. The second
     * callback reads watchManager.playable again when it runs and passes its stream URL to the
     * host, unless the playable or the URL is null.
     */
    override fun playWatchIntent(watchIntentParams: WatchIntentParams) {
        val basePlayable = watchManager.playable
        if (watchIntentParams is TimeshiftWatchIntentParams) {
            playerHostPresenter.createAndPlayWatchIntent(watchIntentParams)
        } else {
            playerView?.run {
                showConfirmation(
                    watchIntentParams,
                    basePlayable,
                    {
                        this@MobilePlayerFragment.playerHostPresenter.createAndPlayWatchIntent(watchIntentParams)
                    },
                    {
                        this@MobilePlayerFragment.watchManager.playable?.streamUrl?.let {
                            this@MobilePlayerFragment.mobilePlayerViewListener?.onStreamUrl(it)
                        }
                    })
            }
        }
    }

    override fun getTrackingObject(): Tracking.TrackingObject =
        Tracking.Screen.MOBILE_PLAYER

    /**
     * These public methods forward to playerView and do nothing when the view does not exist.
     */
    fun setPlayerControlsVisible(visible: Boolean) {
        playerView?.setFullScreen(visible)
    }

    fun showPlayerControls() {
        playerView?.onPipExit()
    }

    fun hidePlayerControls() {
        playerView?.handleSkipAction()
    }

    fun resetPlayerControls() {
        playerView?.onResumeCheck()
    }

    /**
     * Runs the same way for both values of playWhenReady.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        playerView?.onPlayerStopRequested()
        mobilePlayerViewListener?.onPlaybackStopped()
    }

    /**
     * Throws if the fragment has no view yet or the layout lacks the player view.
     */
    override fun isInForeground() = playerView!!.isPlayerControlReady

    /**
     * episodeId may be null and is passed on as it is, after the series is shown.
     */
    override fun onStreamUrlReceived(seriesId: String, seasonId: String, episodeId: String?) {
        mobilePlayerViewListener?.showSeries(seriesId, seasonId)
        mobilePlayerViewListener?.showEpisode(episodeId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        playerView?.setupAfterAttach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the context does not implement Host.
        mobilePlayerViewListener = context as Host?
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Without a host there is no full-screen flag, so the orientation update is skipped.
        val isFullScreen = mobilePlayerViewListener?.isFullScreenMode ?: return
        playerView?.onOrientationChanged(isFullScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The view releases its resources before the base class tears down the view.
     */
    override fun onDestroyView() {
        playerView?.releaseResources()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with attachActivity in onResume. Attaching happens on every resume, and detaching
        // only here.
        pictureInPictureProvider.detachActivity()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mobilePlayerViewListener = null
    }

    override fun onPause() {
        super.onPause()
        playerView?.onPauseUi()
    }

    override fun onResume() {
        super.onResume()
        playerView?.onResumeUi()
        pictureInPictureProvider.attachActivity(requireActivity())
    }

    /**
     * Resume behaviour is observed only when the cast icon should not be shown.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun onStart() {
        super.onStart()
        playerView?.attachPresenter()
        if (!castCoordinator.shouldShowCastIcon()) {
            playerHostPresenter.observeResumeBehavior()
        }
    }

    /**
     * Hands every injected dependency to the player view, which needs them before it can work.
     * syncTimeshift runs last so that all of them are in place first. playerView!! throws if the
     * layout has no mobilePlayerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView!!.apply {
            streamSettingsCache = this@MobilePlayerFragment.streamSettingsCache
            castHelper = this@MobilePlayerFragment.castHelper
            trackingHelper = this@MobilePlayerFragment.trackingHelper
            connectivityProvider = this@MobilePlayerFragment.connectivityProvider
            stringProvider = this@MobilePlayerFragment.stringProvider
            channelsDataProvider = this@MobilePlayerFragment.channelsDataProvider
            channelsDataSource = this@MobilePlayerFragment.channelsDataSource
            alertDialogProvider = this@MobilePlayerFragment.alertDialogProvider
            toastProvider = this@MobilePlayerFragment.toastProvider
            jalnenixManager = this@MobilePlayerFragment.jalnenixManager
            castCoordinator = this@MobilePlayerFragment.castCoordinator
            castWrapper = this@MobilePlayerFragment.castWrapper
            jalnenixOnboardingPresenter = this@MobilePlayerFragment.jalnenixOnboardingPresenter
            playerControlViewStateProvider = this@MobilePlayerFragment.playerControlViewStateProvider
            playerControlStreamInfoViewStateProvider = this@MobilePlayerFragment.playerControlStreamInfoViewStateProvider
            playbackOrchestrator = this@MobilePlayerFragment.playbackOrchestrator
            zappingFacade = this@MobilePlayerFragment.zappingFacade
            programBaseInfoMapper = this@MobilePlayerFragment.programBaseInfoMapper
            brandingDayAdPresenter = this@MobilePlayerFragment.brandingDayAdPresenter
            watchIntentFactory = this@MobilePlayerFragment.watchIntentFactory
            variant = this@MobilePlayerFragment.variant
            androidOSProvider = this@MobilePlayerFragment.androidOSProvider
            pictureInPictureProvider = this@MobilePlayerFragment.pictureInPictureProvider
            zapiImageUrlFactory = this@MobilePlayerFragment.zapiImageUrlFactory
            channelLogoUriFactory = this@MobilePlayerFragment.channelLogoUriFactory
            mobileVideoControllerPresenter = this@MobilePlayerFragment.mobileVideoControllerPresenterProvider.get()
            mobileRecordingPresenter = this@MobilePlayerFragment.mobileRecordingPresenter
            youthPinPresenter = this@MobilePlayerFragment.youthPinPresenterProvider.get()
            snackBarProvider = this@MobilePlayerFragment.snackBarProvider
            mobilePlayerViewListener = this@MobilePlayerFragment.mobilePlayerViewListener
            // The fragment itself handles PIN protection events from the view.
            onPinProtectionListener = this@MobilePlayerFragment
            mobileViewPresenter = this@MobilePlayerFragment.mobilePlayerPresenter
            fragmentManager = this@MobilePlayerFragment.fragmentManager
            syncTimeshift()
        }
    }

    /**
     * Shows the movie first, then the episode, which may be null.
     */
    override fun onRecordingSaved(movieId: String, episodeId: String?) {
        mobilePlayerViewListener?.showMovie(movieId)
        mobilePlayerViewListener?.showEpisode(episodeId)
    }

    /**
     * Looked up each time it is read. It is null before the view is created and after it is gone.
     */
    override val playerView: MobilePlayerView?
        get() = view?.findViewById(ViewIds.mobilePlayerView)

    companion object {

        // Creates a fragment without arguments, and every dependency comes later through
        // injection.
        fun create(): MobilePlayerFragment {
            return MobilePlayerFragment()
        }
    }
}
