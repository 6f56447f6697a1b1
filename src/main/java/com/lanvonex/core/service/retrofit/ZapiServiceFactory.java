/*
 * Builds SessionRetrofitService for Dagger. The constructor stores 29 providers, and each get()
 * call pulls one instance from every provider and passes them, in a fixed order, to newInstance,
 * which calls the service constructor. Nothing is cached here, so every get() builds a new
 * service; whether the dependencies themselves are shared depends on how each provider is bound
 * elsewhere. create takes the same providers in the same order as the constructor, while
 * newInstance takes plain instances. Adding or removing a dependency therefore means changing the
 * fields, the constructor, get, create and newInstance together, keeping one order across all of
 * them.
 */
package com.lanvonex.core.service.retrofit;

import android.content.Context;

import app.network.ZapiErrorMapper;

import app.toast.AnalyticsTracker;

import app.recording.settings.ChannelAvailabilityChecker;

import com.lanvonex.android.iab.purchase.AmazonPurchaseInteractor;
import com.lanvonex.core.component.channel.ChannelController;
import com.lanvonex.core.component.login.LoginCallback;
import com.lanvonex.core.epg.DbEpgDataSource;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.prefs.CatalogPreferences;
import com.lanvonex.core.prefs.SettingsPreferences;

import config.ConfigReader;

import app.consent.ConsentRepository;

import dagger.internal.Factory;

import app.base.AppPreferences;
import app.base.DefaultTenantConfig;
import app.base.StreamSettingsCache;

import javax.inject.Provider;

import com.lanvonex.ssomanager.SsoLogoutManager;
import app.core.ProgramConfig;
import app.core.SessionManager;
import app.core.StreamConfig;

import recording2.RecordedTvSeriesRepository;

import app.data.LocaleProvider;
import app.data.MainLooperProvider;
import app.data.SessionCookieManager;

import app.recording.Countdown;

import app.tracking.TrackingDispatcher;


/**
 * Implements Dagger's Factory, whose get() is the method called to obtain a
 * SessionRetrofitService.
 */
public final class ZapiServiceFactory implements Factory<SessionRetrofitService> {
  /**
   * Each field holds a provider rather than an instance, so nothing is resolved until get() runs;
   * the field order matches the argument order that get uses.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ZapiApi> zapiApiProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies CatalogPreferences as the prefs argument, fourth in order and separate from the
   * AppPreferences in third place.
   */
  private final Provider<CatalogPreferences> prefsProvider;

  private final Provider<DbEpgDataSource> epgRepositoryProvider;

  /**
   * Holds app.core.SessionManager, the type the import names. The other SessionManager dependency,
   * from package session2, is written fully qualified in uiStateProvider and in every signature;
   * that qualified name is what keeps the two apart.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the SsoLogoutManager, passed as the seventh argument of the service constructor.
   */
  private final Provider<SsoLogoutManager> playerSettingsProvider;

  private final Provider<TrackingDispatcher> trackingDispatcherProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<MainLooperProvider> mainLooperProvider;

  private final Provider<DefaultTenantConfig> tenantConfigProvider;

  private final Provider<ConfigReader> configReaderProvider;

  /**
   * Supplies the SessionCookieManager, passed as the session argument, thirteenth in order.
   */
  private final Provider<SessionCookieManager> sessionProvider;

  private final Provider<DeviceIdentifier> deviceIdentifierProvider;

  private final Provider<LocaleProvider> localeProvider;

  private final Provider<SettingsPreferences> settingsPreferencesProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<ZapiErrorMapper> zapiErrorMapperProvider;

  private final Provider<StreamSettingsCache> streamSettingsCacheProvider;

  /**
   * Supplies the LoginCallback, passed as loginComponent, twentieth in order.
   */
  private final Provider<LoginCallback> loginComponentProvider;

  private final Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  /**
   * Supplies the ChannelController, passed as channelController, twenty-second in order.
   */
  private final Provider<ChannelController> channelProvider;

  private final Provider<EpgUpdateScheduler> epgUpdateSchedulerProvider;

  private final Provider<ProgramConfig> programConfigProvider;

  private final Provider<AmazonPurchaseInteractor> iabPurchaseProvider;

  private final Provider<StreamConfig> streamConfigProvider;

  private final Provider<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider;

  /**
   * Supplies session2.SessionManager, passed as uiState, the twenty-eighth argument.
   */
  private final Provider<session2.SessionManager> uiStateProvider;

  private final Provider<Countdown> countdownProvider;

  /**
   * Only stores the providers and calls no get(), so building the factory never creates a
   * dependency. A null provider is not rejected here and would only fail with a
   * NullPointerException once get() dereferences it.
   */
  public ZapiServiceFactory(Provider<Context> contextProvider, Provider<ZapiApi> zapiApiProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<CatalogPreferences> prefsProvider,
      Provider<DbEpgDataSource> epgRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<SsoLogoutManager> playerSettingsProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MainLooperProvider> mainLooperProvider, Provider<DefaultTenantConfig> tenantConfigProvider,
      Provider<ConfigReader> configReaderProvider, Provider<SessionCookieManager> sessionProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider, Provider<LocaleProvider> localeProvider,
          Provider<SettingsPreferences> settingsPreferencesProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<ZapiErrorMapper> zapiErrorMapperProvider,
          Provider<StreamSettingsCache> streamSettingsCacheProvider, Provider<LoginCallback> loginComponentProvider, Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider, Provider<ChannelController> channelProvider, Provider<EpgUpdateScheduler> epgUpdateSchedulerProvider, Provider<ProgramConfig> programConfigProvider,
          Provider<AmazonPurchaseInteractor> iabPurchaseProvider, Provider<StreamConfig> streamConfigProvider, Provider<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider, Provider<session2.SessionManager> uiStateProvider, Provider<Countdown> countdownProvider) {
    this.contextProvider = contextProvider;
    this.zapiApiProvider = zapiApiProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.prefsProvider = prefsProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.playerSettingsProvider = playerSettingsProvider;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mainLooperProvider = mainLooperProvider;
    this.tenantConfigProvider = tenantConfigProvider;
    this.configReaderProvider = configReaderProvider;
    this.sessionProvider = sessionProvider;
    this.deviceIdentifierProvider = deviceIdentifierProvider;
    this.localeProvider = localeProvider;
    this.settingsPreferencesProvider = settingsPreferencesProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.zapiErrorMapperProvider = zapiErrorMapperProvider;
    this.streamSettingsCacheProvider = streamSettingsCacheProvider;
    this.loginComponentProvider = loginComponentProvider;
    this.channelAvailabilityCheckerProvider = channelAvailabilityCheckerProvider;
    this.channelProvider = channelProvider;
    this.epgUpdateSchedulerProvider = epgUpdateSchedulerProvider;
    this.programConfigProvider = programConfigProvider;
    this.iabPurchaseProvider = iabPurchaseProvider;
    this.streamConfigProvider = streamConfigProvider;
    this.recordedTvSeriesRepositoryProvider = recordedTvSeriesRepositoryProvider;
    this.uiStateProvider = uiStateProvider;
    this.countdownProvider = countdownProvider;
  }

  @Override
  public SessionRetrofitService get() {
    // Java evaluates arguments left to right, so the providers are asked for their instances in
    // argument order, from contextProvider to countdownProvider. Any dependency with side effects
    // when created is therefore created in that order. All 29 instances then go to newInstance.
    return newInstance(contextProvider.get(), zapiApiProvider.get(), appPreferencesProvider.get(), prefsProvider.get(), epgRepositoryProvider.get(), sessionManagerProvider.get(), playerSettingsProvider.get(), trackingDispatcherProvider.get(), analyticsTrackerProvider.get(), mainLooperProvider.get(), tenantConfigProvider.get(), configReaderProvider.get(), sessionProvider.get(), deviceIdentifierProvider.get(), localeProvider.get(), settingsPreferencesProvider.get(), consentRepositoryProvider.get(), zapiErrorMapperProvider.get(), streamSettingsCacheProvider.get(), loginComponentProvider.get(), channelAvailabilityCheckerProvider.get(), channelProvider.get(), epgUpdateSchedulerProvider.get(), programConfigProvider.get(), iabPurchaseProvider.get(), streamConfigProvider.get(), recordedTvSeriesRepositoryProvider.get(), uiStateProvider.get(), countdownProvider.get());
  }

  /**
   * Wraps the same 29 providers in a new factory; each call returns a separate factory, even for
   * identical providers.
   */
  public static ZapiServiceFactory create(Provider<Context> contextProvider,
      Provider<ZapiApi> zapiApiProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<CatalogPreferences> prefsProvider, Provider<DbEpgDataSource> epgRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<SsoLogoutManager> playerSettingsProvider,
      Provider<TrackingDispatcher> trackingDispatcherProvider, Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MainLooperProvider> mainLooperProvider, Provider<DefaultTenantConfig> tenantConfigProvider,
      Provider<ConfigReader> configReaderProvider, Provider<SessionCookieManager> sessionProvider,
      Provider<DeviceIdentifier> deviceIdentifierProvider, Provider<LocaleProvider> localeProvider,
          Provider<SettingsPreferences> settingsPreferencesProvider, Provider<ConsentRepository> consentRepositoryProvider, Provider<ZapiErrorMapper> zapiErrorMapperProvider,
          Provider<StreamSettingsCache> streamSettingsCacheProvider, Provider<LoginCallback> loginComponentProvider, Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider, Provider<ChannelController> channelProvider, Provider<EpgUpdateScheduler> epgUpdateSchedulerProvider, Provider<ProgramConfig> programConfigProvider, Provider<AmazonPurchaseInteractor> iabPurchaseProvider, Provider<StreamConfig> streamConfigProvider, Provider<RecordedTvSeriesRepository> recordedTvSeriesRepositoryProvider, Provider<session2.SessionManager> uiStateProvider, Provider<Countdown> countdownProvider) {
    return new ZapiServiceFactory(contextProvider, zapiApiProvider, appPreferencesProvider, prefsProvider, epgRepositoryProvider, sessionManagerProvider, playerSettingsProvider, trackingDispatcherProvider, analyticsTrackerProvider, mainLooperProvider, tenantConfigProvider, configReaderProvider, sessionProvider, deviceIdentifierProvider, localeProvider, settingsPreferencesProvider, consentRepositoryProvider, zapiErrorMapperProvider, streamSettingsCacheProvider, loginComponentProvider, channelAvailabilityCheckerProvider, channelProvider, epgUpdateSchedulerProvider, programConfigProvider, iabPurchaseProvider, streamConfigProvider, recordedTvSeriesRepositoryProvider, uiStateProvider, countdownProvider);
  }

  /**
   * Builds the service from ready instances with no provider involved. get() goes through here, so
   * this is the one place that depends on the SessionRetrofitService constructor's argument order.
   */
  public static SessionRetrofitService newInstance(Context context, ZapiApi zapiApi,
      AppPreferences appPreferences, CatalogPreferences prefs, DbEpgDataSource epgRepository,
      SessionManager sessionManager, SsoLogoutManager playerSettings,
      TrackingDispatcher trackingDispatcher, AnalyticsTracker analyticsTracker,
      MainLooperProvider mainLooperProvider, DefaultTenantConfig tenantConfig,
      ConfigReader configReader, SessionCookieManager session, DeviceIdentifier deviceIdentifier,
      LocaleProvider localeProvider, SettingsPreferences settingsPreferences,
      ConsentRepository consentRepository, ZapiErrorMapper zapiErrorMapper,
      StreamSettingsCache streamSettingsCache, LoginCallback loginComponent, ChannelAvailabilityChecker channelAvailabilityChecker, ChannelController channelController,
        EpgUpdateScheduler epgUpdateScheduler, ProgramConfig programConfig, AmazonPurchaseInteractor iabPurchase,
        StreamConfig streamConfig, RecordedTvSeriesRepository recordedTvSeriesRepository, session2.SessionManager uiState, Countdown countdown) {
    // Arguments are positional, and every parameter here has a different declared type, so a
    // swapped pair is caught at compile time only where the service constructor's parameter types
    // also differ in those positions.
    return new SessionRetrofitService(context, zapiApi, appPreferences, prefs, epgRepository, sessionManager, playerSettings, trackingDispatcher, analyticsTracker, mainLooperProvider, tenantConfig, configReader, session, deviceIdentifier, localeProvider, settingsPreferences, consentRepository, zapiErrorMapper, streamSettingsCache, loginComponent, channelAvailabilityChecker, channelController, epgUpdateScheduler, programConfig, iabPurchase, streamConfig, recordedTvSeriesRepository, uiState, countdown);
  }
}
