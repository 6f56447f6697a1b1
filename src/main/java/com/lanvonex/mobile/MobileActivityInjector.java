/*
 * Writes dependencies straight into fields of a MobileActivity, with one static setter per field.
 * Each setter assigns its argument without any check, so a null argument leaves the field null. No
 * setter reads another field, so the setters can be called in any order. The assignments only
 * compile because the target fields are visible from this package.
 */
package com.lanvonex.mobile;

import com.lanvonex.android.coremodule.util.DelayedRunner;
import com.lanvonex.android.coremodule.util.SdkVersion;
import com.lanvonex.android.iab.purchase.GooglePurchaseInteractor;
import com.lanvonex.core.component.channel.ChannelController;
import com.lanvonex.core.component.login.LoginManager2;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParamsFactory;
import com.lanvonex.core.prefs.CatalogPreferences;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.in_app_messaging.manager.InAppMessagingManager;
import com.lanvonex.mobile.ads.AdPresenter;
import com.lanvonex.mobile.components.detail.MiniDetailPresenter;
import com.lanvonex.mobile.components.shop.sync.ShopSync;

import deeplink.DeepLinkDispatcher;
import deeplink.DeepLinkResolver;

import tracking.ZTracker;

import app.toast.ToastFactory;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import app.base.StreamSettingsCache;

import app.config2.ConfigLoader;

import app.data.DialogPresenter;
import app.data.StringResolver;

import app.pin.PinInputStateHolder;

import app.watch.CastHelper;

import app.system.PackageManagerWrapper;

import app.cast2.CastCoordinator;
import app.cast2.CastMenuItemController;
import app.cast2.JalnenixManager;

import app.recording.settings.ChannelQualityProvider;

import consent.ConsentPresenter;

import fragments.MainFragmentFactory;

import app.channel.FavoritesLoader;

import inapp.InAppProductsLoader;

import localrecording.LocalRecordingRepository;

import player.PlayerController;

import player.controls.PlaybackController;

import recording2.RecordingDataSource;

import app.shortcuts.ShortcutsProvider;

import app.playback.progress.ProgressSyncUseCase;

import app.tracking.AppboyManager;
import app.tracking.TrackingDispatcher;
import app.tracking.TrackingObjectFactory;

import session2.SessionManager;

import vod2.VodMovieFetcher;

import app.vod.QuadeFenRepository;

public final class MobileActivityInjector {
  /**
   * Like every setter here, this overwrites whatever the field held, so a second call replaces the
   * first repository rather than adding to it.
   */
  public static void setLocalRecordingsRepository(MobileActivity instance,
      LocalRecordingRepository localRecordingsRepository) {
    instance.localRecordingsRepository = localRecordingsRepository;
  }

  public static void setLoginService(MobileActivity instance, LoginManager2 loginService) {
    instance.loginService = loginService;
  }

  /**
   * Here and in many setters below, the field name does not echo the parameter type, so trace each
   * field by the type it holds.
   */
  public static void setNavigationController(MobileActivity instance,
      MiniDetailPresenter navigationController) {
    instance.navigationController = navigationController;
  }

  public static void setAppInstallHelper(MobileActivity instance, PackageManagerWrapper appInstallHelper) {
    instance.appInstallHelper = appInstallHelper;
  }

  public static void setStreamInfoProvider(MobileActivity instance,
      PinInputStateHolder streamInfoProvider) {
    instance.streamInfoProvider = streamInfoProvider;
  }

  /**
   * Takes a player.PlayerController. The controls-package PlaybackController is a separate
   * dependency set through setPlayerController, so the two setters are not interchangeable.
   */
  public static void setRecordingState(MobileActivity instance, PlayerController recordingState) {
    instance.recordingState = recordingState;
  }

  /**
   * This RecordingDataSource and the LocalRecordingRepository from setLocalRecordingsRepository
   * sit in two separate fields, so the activity holds two independent recording sources.
   */
  public static void setRecordingsRepository(MobileActivity instance,
      RecordingDataSource recordingsRepository) {
    instance.recordingsRepository = recordingsRepository;
  }

  public static void setShortcutsProvider(MobileActivity instance,
      ShortcutsProvider shortcutsProvider) {
    instance.shortcutsProvider = shortcutsProvider;
  }

  public static void setPlayerState(MobileActivity instance, StreamSettingsCache playerState) {
    instance.playerState = playerState;
  }

  public static void setStringHelper(MobileActivity instance, StringResolver stringHelper) {
    instance.stringHelper = stringHelper;
  }

  public static void setConfigLoader(MobileActivity instance, ConfigLoader configLoader) {
    instance.configLoader = configLoader;
  }

  public static void setProgramProgressSyncer(MobileActivity instance,
      ProgressSyncUseCase programProgressSyncer) {
    instance.programProgressSyncer = programProgressSyncer;
  }

  public static void setVolumeController(MobileActivity instance, ToastFactory volumeController) {
    instance.volumeController = volumeController;
  }

  /**
   * Four tracking-related objects reach the activity, each in its own field: TrackingDispatcher
   * here, TrackingObjectFactory next, ZTracker through setEventTracker and AppboyManager through
   * setAppboyClient.
   */
  public static void setTracker(MobileActivity instance, TrackingDispatcher tracker) {
    instance.tracker = tracker;
  }

  public static void setTrackingHelper(MobileActivity instance, TrackingObjectFactory
      trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void setAppFeatures(MobileActivity instance, DefaultTenantConfig appFeatures) {
    instance.appFeatures = appFeatures;
  }

  /**
   * Episode and movie watch-intent factories are different types kept in different fields. This
   * setter and setMovieWatchIntentFactory must each be called for both to be present.
   */
  public static void setEpisodeWatchIntentFactory(MobileActivity instance,
      VodEpisodeWatchIntentParamsFactory episodeWatchIntentFactory) {
    instance.episodeWatchIntentFactory = episodeWatchIntentFactory;
  }

  /**
   * VodMovieFetcher goes into vodMovieService, while setVodService stores a SessionRetrofitService
   * under vodService. The similar names hold different types.
   */
  public static void setVodMovieService(MobileActivity instance, VodMovieFetcher vodMovieService) {
    instance.vodMovieService = vodMovieService;
  }

  public static void setMovieWatchIntentFactory(MobileActivity instance,
      VodMovieWatchIntentParamsFactory movieWatchIntentFactory) {
    instance.movieWatchIntentFactory = movieWatchIntentFactory;
  }

  public static void setQuadeFenRepository(MobileActivity instance,
      QuadeFenRepository quadeFenRepository) {
    instance.quadeFenRepository = quadeFenRepository;
  }

  /**
   * SessionManager here and the SessionRetrofitService from setVodService are separate fields, so
   * replacing one leaves the other as it was.
   */
  public static void setSessionManager(MobileActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void setEventTracker(MobileActivity instance, ZTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void setVodService(MobileActivity instance, SessionRetrofitService vodService) {
    instance.vodService = vodService;
  }

  public static void setDialogBuilder(MobileActivity instance, DialogPresenter dialogBuilder) {
    instance.dialogBuilder = dialogBuilder;
  }

  public static void setAndroidVersion(MobileActivity instance, SdkVersion androidVersion) {
    instance.androidVersion = androidVersion;
  }

  public static void setUserPreferences(MobileActivity instance, AppPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void setAppboyClient(MobileActivity instance, AppboyManager appboyClient) {
    instance.appboyClient = appboyClient;
  }

  /**
   * castManager and jalneNix (through setJalneNix) both hold a JalnenixManager. The caller decides
   * whether they share one instance or get two.
   */
  public static void setCastManager(MobileActivity instance, JalnenixManager castManager) {
    instance.castManager = castManager;
  }

  /**
   * This setter and the next two store the three cast2 helpers. Together with the two
   * JalnenixManager fields, they are the activity's cast-related dependencies.
   */
  public static void setFeatureToggles(MobileActivity instance, CastCoordinator featureToggles) {
    instance.featureToggles = featureToggles;
  }

  public static void setSessionLifecycle(MobileActivity instance, CastHelper sessionLifecycle) {
    instance.sessionLifecycle = sessionLifecycle;
  }

  public static void setMenuController(MobileActivity instance, CastMenuItemController menuController) {
    instance.menuController = menuController;
  }

  public static void setCatalogPreferences(MobileActivity instance,
      CatalogPreferences catalogPreferences) {
    instance.catalogPreferences = catalogPreferences;
  }

  /**
   * The FavoritesLoader is held in channelRepository, apart from the ChannelController that the
   * next setter stores.
   */
  public static void setChannelRepository(MobileActivity instance, FavoritesLoader channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void setChannelController(MobileActivity instance, ChannelController channelController) {
    instance.channelController = channelController;
  }

  public static void setPlayerLifecycle(MobileActivity instance,
      ConsentPresenter playerLifecycle) {
    instance.playerLifecycle = playerLifecycle;
  }

  /**
   * The deep-link types are split across two setters: DeepLinkDispatcher goes into intentHandler
   * here and DeepLinkResolver into adsLoader next. Both calls are needed for both objects to be
   * present.
   */
  public static void setIntentHandler(MobileActivity instance,
      DeepLinkDispatcher intentHandler) {
    instance.intentHandler = intentHandler;
  }

  public static void setAdsLoader(MobileActivity instance,
      DeepLinkResolver adsLoader) {
    instance.adsLoader = adsLoader;
  }

  public static void setFragmentFactory(MobileActivity instance,
      MainFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void setJalneNix(MobileActivity instance,
      JalnenixManager jalneNix) {
    instance.jalneNix = jalneNix;
  }

  public static void setPlayerController(MobileActivity instance,
      PlaybackController playerController) {
    instance.playerController = playerController;
  }

  /**
   * EpgUpdateScheduler and the EpgRepository set next are separate fields, and the repository is
   * stored as recallService.
   */
  public static void setEpgUpdateScheduler(MobileActivity instance,
      EpgUpdateScheduler epgUpdateScheduler) {
    instance.epgUpdateScheduler = epgUpdateScheduler;
  }

  public static void setRecallService(MobileActivity instance,
      EpgRepository recallService) {
    instance.recallService = recallService;
  }

  public static void setRecordingTimer(MobileActivity instance,
      DelayedRunner recordingTimer) {
    instance.recordingTimer = recordingTimer;
  }

  /**
   * Purchase-related dependencies arrive through three setters, each kept in its own field:
   * InAppProductsLoader here, then GooglePurchaseInteractor and ShopSync below.
   */
  public static void setInAppBridgeService(MobileActivity instance,
      InAppProductsLoader inAppBridgeService) {
    instance.inAppBridgeService = inAppBridgeService;
  }

  public static void setPurchaseManager(MobileActivity instance,
      GooglePurchaseInteractor purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void setShopSync(MobileActivity instance,
      ShopSync shopSync) {
    instance.shopSync = shopSync;
  }

  /**
   * ChannelQualityProvider is stored as hdService, separately from the StreamSettingsCache held in
   * playerState.
   */
  public static void setHdService(MobileActivity instance,
      ChannelQualityProvider hdService) {
    instance.hdService = hdService;
  }

  public static void setInAppMessageManager(MobileActivity instance,
      InAppMessagingManager inAppMessageManager) {
    instance.inAppMessageManager = inAppMessageManager;
  }

  public static void setAdsController(MobileActivity instance,
      AdPresenter adsController) {
    instance.adsController = adsController;
  }
}
