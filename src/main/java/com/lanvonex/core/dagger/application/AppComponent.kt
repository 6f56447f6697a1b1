/*
 * Declares the application-wide dependency graph as an interface. Each read-only property hands
 * out one service, and injectMobileApp fills in the members of the app object. It extends
 * BaseAppComponent, so everything declared there is also reachable through this type. The
 * properties here add networking, navigation, recording, session, casting and configuration
 * services on top of it.
 */
package com.lanvonex.core.dagger.application

import app.core.ProgramAvailabilityChecker
import app.data.SessionCookieManager
import app.watch.CastHelper
import app.recording.settings.ChannelAvailabilityChecker
import app.recording.settings.ChannelQualityProvider
import com.lanvonex.core.epg.EpgCacheListener
import com.lanvonex.core.pin.PinRepository
import com.lanvonex.mobile.MobileApp
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory
import com.lanvonex.ssomanager.SsoManager
import app.consent.ConsentRepository
import app.channel.FavoritesLoader
import app.cast.FlagSource
import navigation.NavigationRouter
import okhttp3.OkHttpClient
import onboarding.OnboardingPresenter
import progress.ProgramProgressRepository
import recording2.RecordingRepository
import recording.RecordingSettings
import recording.RecordingStore
import recording.RecordingsHelper
import session.SessionStore
import app.base.StreamSettingsCache
import app.vod.api.VodService
import app.network.ZapiErrorMapper
import navigation.NavigationEnabled
import app.data.TimeRange
import app.config2.ConfigLoader
import com.lanvonex.core.model.watchintent.WatchIntentFactory

/**
 * Callers that hold an AppComponent reach both these members and all of BaseAppComponent's without
 * a cast.
 */
interface AppComponent : BaseAppComponent {

    val okHttpClient: OkHttpClient
    val navigationRouter: NavigationRouter
    val consentRepository: ConsentRepository
    val vodService: VodService
    /**
     * The name zappingComponent does not match its type: what it returns is a
     * ProgramStreamInfoFactory.
     */
    val zappingComponent: ProgramStreamInfoFactory
    val castHelper: CastHelper
    val channelQualityProvider: ChannelQualityProvider
    val programAvailabilityChecker: ProgramAvailabilityChecker
    /**
     * Typed as EpgCacheListener, even though the property is called programRepository.
     */
    val programRepository: EpgCacheListener
    val recordingsHelper: RecordingsHelper
    val recordingSettings: RecordingSettings
    val ssoManager: SsoManager
    val favoritesLoader: FavoritesLoader
    val recordingRepository: RecordingRepository
    val sessionCookieManager: SessionCookieManager
    val onboardingPresenter: OnboardingPresenter
    val programProgressRepository: ProgramProgressRepository
    val channelAvailabilityChecker: ChannelAvailabilityChecker
    val recordingStore: RecordingStore
    val sessionStore: SessionStore
    val pinRepository: PinRepository
    val streamSettingsCache: StreamSettingsCache
    val flagSource: FlagSource
    val zapiErrorMapper: ZapiErrorMapper
    val navigationEnabled: NavigationEnabled
    val timeRange: TimeRange
    val configLoader: ConfigLoader
    val watchIntentFactory: WatchIntentFactory
    /**
     * Member injection for the app object; the parameter is declared nullable.
     */
    fun injectMobileApp(mobileApp: MobileApp?)
}
