/*
 * Declares the dependencies that an implementing dependency-injection component exposes to its
 * consumers. Each is a no-argument function that returns one instance of its declared type. They
 * cover Android framework objects such as Context, Application, PackageManager, Resources,
 * LayoutInflater and ContentResolver, the AndroidX WorkManager, and app and library repositories,
 * APIs, settings holders and helpers. The interface holds no state and needs no order of calls.
 * Whether a repeated call returns the same instance is left to the implementation.
 */
package app.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.work.WorkManager
import app.base.AppPreferences
import app.base.DefaultTenantConfig
import app.base.StreamSettingsCache
import app.core.PlayerSettings
import com.lanvonex.core.player.Playable
import app.core.ProgramAvailabilityChecker
import app.data.AdIdProvider
import app.data.DialogPresenter
import app.data.LocaleProvider
import app.data.NetworkState
import app.download.DownloadProvider
import app.access.AccessProvider
import app.cast.FlagSource
import app.content.aggregate.ConnectedContentsRepository
import app.pin.PinInputStateHolder
import app.toast.AnalyticsTracker
import app.toast.ToastFactory
import app.tracking.PendingTracking
import app.tracking.TrackingDispatcher
import app.vod.api.VodService
import app.watchlist.WatchListRepository
import app.zapi.service.ZapiClient
import com.lanvonex.android.coremodule.util.CrashLogger
import com.lanvonex.core.component.language.LanguageRepository
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.player.PlayerControls
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.service.retrofit.AccountService
import com.lanvonex.core.system.drm.LocalDrmCapabilitiesProvider
import com.lanvonex.core.util.ProgramDateFormatter
import tracking.ZTracker
import recording.RecordingSettings
import logging.BuildConfigProvider
import app.data.SessionCookieManager
import offline.OfflineMetadataDataSourceProvider
import progress.ProgramProgressRepository
import recording2.RecordedTvSeriesRepository
import recording2.RecordingActionsProvider
import recording2.RecordingDataSource
import zapi.watch.WatchReplayApi
import session2.SessionManager
import lanmebex.LanmeBexRepository

/**
 * The lint rule on function count is suppressed because the interface is one flat function per
 * exposed dependency.
 */
@Suppress("TooManyFunctions")
interface AppProvisions {
    /**
     * An Application is itself a Context, so an implementation may back both of these functions
     * with the same object.
     */
    fun context(): Context
    fun application(): Application
    fun appPrefs(): AppPreferences
    fun appConfig(): Playable
    fun loggingService(): ProgramDateFormatter
    fun settingsService(): PendingTracking
    fun trackingService(): OfflineMetadataDataSourceProvider

    fun preferenceStore(): DialogPresenter
    fun localeStore(): LocaleProvider
    fun categoryStore(): StreamSettingsCache
    fun sessionStore(): BuildConfigProvider
    fun accountStore(): DefaultTenantConfig
    fun authStore(): ZTracker
    fun searchHistoryStore(): ToastFactory

    fun apiComponent(): WatchManager
    fun apiService(): AccountService

    /**
     * These framework services are normally obtained from a Context. Exposing them directly lets
     * consumers receive them without holding a Context of their own.
     */
    fun packageManager(): PackageManager
    fun resources(): Resources
    fun layoutInflater(): LayoutInflater
    fun utilProvider(): CrashLogger

    fun imageLoader(): WatchListRepository

    fun retrofitService(): WatchReplayApi
    fun retrofitService2(): ZapiApi
    fun playerSettings(): RecordingSettings
    /**
     * Written fully qualified although AccessProvider is also imported; both spell the same type.
     */
    fun streamService(): app.access.AccessProvider
    fun channelRepository(): RecordingDataSource
    fun drmManager(): LocalDrmCapabilitiesProvider
    fun notificationManager(): ConnectedContentsRepository

    fun playerFactory(): PlayerControls

    fun vodRepository(): NetworkState
    /**
     * WorkManager schedules deferrable background work, and receiving it here spares consumers
     * from looking up its singleton themselves.
     */
    fun workManager(): WorkManager
    fun cacheManager(): FlagSource
    fun searchPreferences(): AdIdProvider
    fun programRepository(): EpgRepository
    fun parentalControlManager(): TrackingDispatcher
    fun permissionChecker(): PinInputStateHolder
    fun playbackConfig(): LanmeBexRepository
    fun analyticsTracker(): VodService

    fun recordingRepository(): ProgramAvailabilityChecker
    fun downloadManager(): RecordedTvSeriesRepository
    fun languageManager(): LanguageRepository
    fun watchlistRepository(): PlayerSettings
    fun cookieStore(): SessionCookieManager
    /**
     * ContentResolver reads and writes content-provider data addressed by content URIs.
     */
    fun contentResolver(): ContentResolver
    fun recordingActionsProvider(): RecordingActionsProvider
    fun imageCache(): SessionManager
    fun epgRepository(): ProgramProgressRepository
    fun adsConfig(): AnalyticsTracker
    fun billingClient(): ZapiClient
    fun configProvider(): DownloadProvider
}
