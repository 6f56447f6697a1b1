/*
 * Hands each dependency of MobilePlayerFragment to it by writing straight into one of the
 * fragment's fields. Every method is static and takes the target fragment plus one value. None of
 * them checks for null, so a null argument leaves that field null. Calling a method again
 * overwrites the earlier value. The methods do not depend on each other, so any order works, but
 * all of them should run before the fragment reads its fields.
 */
package com.lanvonex.mobile.fragments;

import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.core.component.ads.VideoPlayerAdsPresenter;
import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.views.NowPlayingPresenter;
import com.lanvonex.mobile.views.zapping.PlayerDataSourceSwitch;
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory;

import app.base.DefaultTenantConfig;
import app.base.StreamSettingsCache;
import app.core.ZapiImageUrlFactory;
import app.data.NetworkState;
import app.data.PipController;
import app.data.SnackbarPresenter;
import app.data.StringResolver;
import app.cast.FlagSource;
import app.channel.FavoritesLoader;
import app.cast2.CastCoordinator;
import app.cast2.JalnenixManager;
import app.pin.YouthPinPresenter;
import app.watch.CastHelper;
import player.controls.PlaybackController;
import player.controls.PlayerControlsStateFactory;
import onboarding.OnboardingPresenter;
import player.PlayerController;
import program.ProgramPresenter;
import javax.inject.Provider;
import app.recording.settings.ChannelCursorRepository;
import app.tracking.TrackingDispatcher;

/**
 * The class holds no state of its own. Each method is a single assignment into a field of the
 * fragment, so each field can be filled separately.
 */
public final class FragmentDependencyInjector {
    /**
     * The VideoPlayerAdsPresenter goes into the field brandingDayAdPresenter, whatever the method
     * name suggests.
     */
    public static void injectAdsManager(MobilePlayerFragment t, VideoPlayerAdsPresenter videoPlayerAdsPresenter) {
        t.brandingDayAdPresenter = videoPlayerAdsPresenter;
    }

    /**
     * This method stores a CastCoordinator in castCoordinator. The method name does not describe
     * what it stores, so callers must go by the parameter type.
     */
    public static void injectAuthStore(MobilePlayerFragment t, CastCoordinator castCoordinator) {
        t.castCoordinator = castCoordinator;
    }

    public static void injectCastHelper(MobilePlayerFragment t, CastHelper castHelper) {
        t.castHelper = castHelper;
    }

    /**
     * The FlagSource argument ends up in the field castWrapper.
     */
    public static void injectCastWrapper(MobilePlayerFragment t, FlagSource flagSource) {
        t.castWrapper = flagSource;
    }

    public static void injectChannelLogoUriFactory(MobilePlayerFragment t, ChannelLogoUriFactory channelLogoUriFactory) {
        t.channelLogoUriFactory = channelLogoUriFactory;
    }

    public static void injectChannelsDataProvider(MobilePlayerFragment t, FavoritesLoader favoritesLoader) {
        t.channelsDataProvider = favoritesLoader;
    }

    public static void injectChannelsDataSource(MobilePlayerFragment t, ChannelCursorRepository channelCursorRepository) {
        t.channelsDataSource = channelCursorRepository;
    }

    public static void injectConnectivityProvider(MobilePlayerFragment t, NetworkState networkState) {
        t.connectivityProvider = networkState;
    }

    /**
     * The JalnenixManager is stored in jalnenixManager, not in any field named after consent.
     */
    public static void injectConsentManager(MobilePlayerFragment t, JalnenixManager jalnenixManager) {
        t.jalnenixManager = jalnenixManager;
    }

    public static void injectJalnenixOnboardingPresenter(MobilePlayerFragment t, OnboardingPresenter onboardingPresenter) {
        t.jalnenixOnboardingPresenter = onboardingPresenter;
    }

    public static void injectMobilePlayerPresenter(MobilePlayerFragment t, NowPlayingPresenter nowPlayingPresenter) {
        t.mobilePlayerPresenter = nowPlayingPresenter;
    }

    public static void injectMobileRecordingPresenter(MobilePlayerFragment t, ProgramPresenter programPresenter) {
        t.mobileRecordingPresenter = programPresenter;
    }

    /**
     * A Provider is stored instead of a presenter, so the fragment can call get() later, when it
     * needs a MobileVideoControllerPresenter. Whether each call returns a new instance depends on
     * how the binding is scoped.
     */
    public static void injectMobileVideoControllerPresenterProvider(MobilePlayerFragment t, Provider<MobileVideoControllerPresenter> provider) {
        t.mobileVideoControllerPresenterProvider = provider;
    }

    public static void injectPictureInPictureProvider(MobilePlayerFragment t, PipController pipController) {
        t.pictureInPictureProvider = pipController;
    }

    /**
     * The ZapiImageUrlFactory lands in zapiImageUrlFactory, despite the method's name.
     */
    public static void injectPlaybackConfig(MobilePlayerFragment t, ZapiImageUrlFactory zapiImageUrlFactory) {
        t.zapiImageUrlFactory = zapiImageUrlFactory;
    }

    /**
     * The PlayerController is kept in the field playbackOrchestrator.
     */
    public static void injectPlaybackOrchestrator(MobilePlayerFragment t, PlayerController playerController) {
        t.playbackOrchestrator = playerController;
    }

    /**
     * A PlaybackController serves as the fragment's playerControlStreamInfoViewStateProvider.
     */
    public static void injectPlayerControlStreamInfoViewStateProvider(MobilePlayerFragment t, PlaybackController playbackController) {
        t.playerControlStreamInfoViewStateProvider = playbackController;
    }

    public static void injectPlayerControlViewStateProvider(MobilePlayerFragment t, PlayerControlsStateFactory playerControlsStateFactory) {
        t.playerControlViewStateProvider = playerControlsStateFactory;
    }

    public static void injectProgramBaseInfoMapper(MobilePlayerFragment t, ProgramStreamInfoFactory programStreamInfoFactory) {
        t.programBaseInfoMapper = programStreamInfoFactory;
    }

    /**
     * The SnackbarPresenter is assigned to the field snackBarProvider.
     */
    public static void injectSnackbarPresenter(MobilePlayerFragment t, SnackbarPresenter snackbarPresenter) {
        t.snackBarProvider = snackbarPresenter;
    }

    public static void injectStreamSettingsCache(MobilePlayerFragment t, StreamSettingsCache streamSettingsCache) {
        t.streamSettingsCache = streamSettingsCache;
    }

    public static void injectStringProvider(MobilePlayerFragment t, StringResolver stringResolver) {
        t.stringProvider = stringResolver;
    }

    public static void injectTrackingHelper(MobilePlayerFragment t, TrackingDispatcher trackingDispatcher) {
        t.trackingHelper = trackingDispatcher;
    }

    /**
     * A DefaultTenantConfig is stored in the field named variant.
     */
    public static void injectVariant(MobilePlayerFragment t, DefaultTenantConfig defaultTenantConfig) {
        t.variant = defaultTenantConfig;
    }

    public static void injectWatchIntentFactory(MobilePlayerFragment t, WatchIntentFactory watchIntentFactory) {
        t.watchIntentFactory = watchIntentFactory;
    }

    /**
     * As with the video controller presenter, a Provider is stored, so YouthPinPresenter instances
     * are only obtained when the fragment calls get().
     */
    public static void injectYouthPinPresenterProvider(MobilePlayerFragment t, Provider<YouthPinPresenter> provider) {
        t.youthPinPresenterProvider = provider;
    }

    /**
     * The PlayerDataSourceSwitch becomes the fragment's zappingFacade.
     */
    public static void injectZappingFacade(MobilePlayerFragment t, PlayerDataSourceSwitch playerDataSourceSwitch) {
        t.zappingFacade = playerDataSourceSwitch;
    }

    /**
     * The SdkVersion helper is kept in androidOSProvider.
     */
    public static void injectAndroidOSProvider(MobilePlayerFragment t, SdkVersion sdkVersion) {
        t.androidOSProvider = sdkVersion;
    }
}
