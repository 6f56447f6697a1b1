/*
 * Declares the application-wide dependency surface: read-only properties that hand out shared
 * services and system handles such as Application, Resources, ContentResolver and WorkManager,
 * plus three methods that instead take an existing object as input and return nothing. Callers
 * depend on this interface rather than on how instances are built, so adding a property here
 * obliges every implementation to supply it. Several imports are aliases, so some properties that
 * read as distinct share one type: networkState and connectivityHelper are both NetworkState, and
 * devSettingsHelper and devSettingsStore are both AppConfig.
 */
package com.lanvonex.core.dagger.application

import app.access.AccessProvider
import recording2.RecordingActionsProvider
import app.data.AdIdProvider
import android.app.Application
import android.content.ContentResolver
import android.content.res.Resources
import androidx.work.WorkManager
import app.core.AppConfig
import app.core.AppConfig as DevSettingsStore
import app.data.StringResolver
import app.data.NetworkState as ConnectivityHelper
import app.data.LocaleProvider
import app.data.NetworkState
import com.lanvonex.ssomanager.SsoLogoutManager
import com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository as BridgeClient
import bridge.BridgeTracker
import logging.BuildConfigProvider
import app.cast2.CastPreferences
import app.cast2.CastCoordinator as CastStateHelper
import com.lanvonex.android.coremodule.util.CrashLogger
import com.lanvonex.android.coremodule.util.PlayServicesChecker
import com.lanvonex.android.coremodule.util.SdkVersion
import com.lanvonex.core.component.language.LanguageRepository
import com.lanvonex.core.epg.DbEpgDataSource
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.player.PlayerControls
import com.lanvonex.core.service.ZapiService
import com.lanvonex.core.service.retrofit.SessionRetrofitService
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.system.drm.LocalDrmCapabilitiesProvider
import com.lanvonex.core.util.ProgramDateFormatter
import com.lanvonex.core.views.VpView
import deeplink.DeepLinkInteractor
import app.download.DownloadProvider
import app.cast2.JalnenixManager
import localrecording.LocalRecordingRepository
import offline.OfflineMetadataDataSourceProvider
import app.pin.PinInputStateHolder
import app.base.AppPreferences
import com.lanvonex.core.prefs.SettingsPreferences as AppSettings
import app.base.ApplicationComponentProvider
import app.base.DefaultTenantConfig
import recording2.RecordingDataSource
import reminders.ReminderManager
import session2.SessionManager
import app.toast.ToastFactory
import app.toast.AnalyticsTracker
import app.tracking.PendingTracking
import app.tracking.TrackingDispatcher
import recording2.RecordedTvSeriesRepository
import lanmebex.LanmeBexRepository
import watch.ReplayRepository
import zapi.watch.WatchReplayApi
import app.watchlist.WatchListRepository
import tracking.ZTracker

interface BaseAppComponent {

    val appPrefs: AppPreferences
    /**
     * Unlike the properties, this receives an ApplicationComponentProvider built elsewhere and
     * returns nothing.
     */
    fun injectPrefsListener(prefsListener: ApplicationComponentProvider)
    val watchListRepository: WatchListRepository
    /**
     * The parameter is nullable, so implementations must accept a call with no ZapiService.
     */
    fun injectZapiService(zapiService: ZapiService?)
    val variant: DefaultTenantConfig
    val programDateFormatter: ProgramDateFormatter
    val languageRepository: LanguageRepository
    val dbEpgDataSource: DbEpgDataSource
    val trackingDispatcher: TrackingDispatcher
    val application: Application
    val downloadProvider: DownloadProvider
    val resources: Resources
    val accessProvider: AccessProvider
    val pendingTracking: PendingTracking
    val drmManager: LocalDrmCapabilitiesProvider
    val analyticsTracker: AnalyticsTracker
    val crashLogger: CrashLogger
    val adIdProvider: AdIdProvider
    val toastFactory: ToastFactory
    val stringResolver: StringResolver
    /**
     * Same type as connectivityHelper, because ConnectivityHelper is only an import alias of
     * NetworkState.
     */
    val networkState: NetworkState
    val zapiApi: ZapiApi
    val localRecordingRepository: LocalRecordingRepository
    val connectivityHelper: ConnectivityHelper
    val sessionRetrofitService: SessionRetrofitService
    val bridgeTracker: BridgeTracker
    val lanmeBexRepository: LanmeBexRepository
    val offlineMetadataDataSourceProvider: OfflineMetadataDataSourceProvider
    val recordingDataSource: RecordingDataSource
    val watchManager: WatchManager
    /**
     * BridgeTrackerRepository under the alias BridgeClient, a different type from the
     * BridgeTracker exposed by bridgeTracker.
     */
    val bridgeClient: BridgeClient
    val recordedTvSeriesRepository: RecordedTvSeriesRepository
    val sdkVersion: SdkVersion
    val recordingActionsProvider: RecordingActionsProvider
    val watchReplayApi: WatchReplayApi
    val playerControls: PlayerControls
    /**
     * SettingsPreferences under the alias AppSettings, a different type from the AppPreferences
     * returned by appPrefs.
     */
    val appSettings: AppSettings
    /**
     * The declared type is SsoLogoutManager, so callers receive that type.
     */
    val playerSettings: SsoLogoutManager
    val workManager: WorkManager
    val playServicesChecker: PlayServicesChecker
    val epgRepository: EpgRepository
    val pinInputStateHolder: PinInputStateHolder
    val contentResolver: ContentResolver
    val castPreferences: CastPreferences
    val zTracker: ZTracker
    val replayRepository: ReplayRepository
    /**
     * CastCoordinator under the alias CastStateHelper.
     */
    val castStateHelper: CastStateHelper
    val deepLinkInteractor: DeepLinkInteractor
    val reminderManager: ReminderManager
    val devSettingsHelper: AppConfig
    val sessionManager: SessionManager
    val jalnenixManager: JalnenixManager
    /**
     * Same AppConfig type as devSettingsHelper, because DevSettingsStore is only an import alias.
     */
    val devSettingsStore: DevSettingsStore
    val zapiEpgDataSource: ZapiEpgDataSource
    val localeProvider: LocaleProvider
    /**
     * Like injectZapiService, this takes a nullable argument and returns nothing.
     */
    fun injectVpView(vpView: VpView?)
    val buildConfigProvider: BuildConfigProvider
    val deviceIdentifier: DeviceIdentifier
}
