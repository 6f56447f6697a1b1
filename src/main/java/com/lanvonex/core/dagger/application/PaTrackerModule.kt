package com.lanvonex.core.dagger.application

import app.analytics.events.TrackerRegistry
import android.content.Context
import android.content.SharedPreferences
import app.core.AppConfig
import rxutil.subscribeObservable
import logging.BuildConfigProvider
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.ztracker.zolagus.pa.PaTrackerSetup
import com.lanvonex.ztracker.zolagus.pa.PaZolagusTrackerConfig
import com.lanvonex.ztracker.zolagus.pa.PaZolagusTrackerParams
import okhttp3.Interceptor
import app.base.AppPreferences
import app.base.DefaultTenantConfig
import app.rx2.RxSchedulers
import session2.SessionManager
import app.session.SessionStatus
import tracker.Tracker
import tracking.util.TrackerSink
import app.useragent.UserAgentProvider

/**
 * Provides the PA tracker and its configuration.
 */
class PaTrackerModule {

    /**
     * Creates a [Tracker] instance
     */
    fun createPaTracker(
        context: Context,
        configBuilderPa: PaZolagusTrackerConfig.Builder<Interceptor>.() -> Unit,
        zSessionManager: SessionManager
    ): Tracker {
        val paZolagusTracker = PaTrackerSetup.create(context, configBuilderPa)
        TrackerRegistry.setPaTrackers(paZolagusTracker::class)
        zSessionManager.observeEvents().observeOn(RxSchedulers.mainThread())
            .subscribeObservable { sessionStatus ->
                if (sessionStatus is SessionStatus.LoggedIn) {
                    paZolagusTracker.updateParams { setPublicId(sessionStatus.sessionInfo.publicId ?: "") }
                }
            }
        return paZolagusTracker
    }

    /**
     * Creates the lambda that configures the [PaZolagusTrackerConfig.Builder] of the tracker
     */
    fun createPaConfigBuilder(
        isZTrackerEnabled: Boolean,
        buildConfigProvider: BuildConfigProvider,
        paZolagusTrackerParamsBuilder: PaZolagusTrackerParams.Builder.() -> Unit,
        devSettingsHelper: AppConfig,
        zTrackerLogger: TrackerSink
    ): PaZolagusTrackerConfig.Builder<Interceptor>.() -> Unit = {
        setEnabled(isZTrackerEnabled)
        setDebug(buildConfigProvider.isDebugMode)

        devSettingsHelper.paLoopPeriodMinutes?.let { setLoopPeriodInMs(it * 60 * 1000L) }
        devSettingsHelper.paSizeListToWatch?.let { setSizeListToWatch(it.toInt()) }
        setLogger(zTrackerLogger)
        setParamsBuilderActions(paZolagusTrackerParamsBuilder)
        devSettingsHelper.interceptor?.let { setInterceptors(listOf(it)) }
        setEndpoint(
            if (devSettingsHelper.isPaStaging) "https://events-staging.tracker.example/pa_events"
            else "https://events.tracker.example/pa_events"
        )
    }

    /**
     * Creates the lambda that fills the [PaZolagusTrackerParams.Builder] used by the
     * [PaZolagusTrackerConfig.Builder]
     */
    fun createPaParamsBuilder(
        buildConfigProvider: BuildConfigProvider,
        variant: DefaultTenantConfig,
        deviceIdentifier: DeviceIdentifier,
        zapiUserAgentProvider: UserAgentProvider,
        appPrefs: AppPreferences,
        zSessionManager: SessionManager
    ): PaZolagusTrackerParams.Builder.() -> Unit = {
        setAppId(variant.variantId.toInt())
        setVersion(buildConfigProvider.version)
        setClient(deviceIdentifier.deviceIdentifier)
        setUserAgent(zapiUserAgentProvider.userAgent)
        setUuid(getDeviceUuid(variant, appPrefs))

        setPublicId(zSessionManager.sessionInfo?.publicId ?: "")
    }

    private fun getDeviceUuid(variant: DefaultTenantConfig, appPrefs: AppPreferences): String =
        if (variant.isWhiteLabelAllowed && variant.isWhiteLabel && !appPrefs.hasConsent()) {
            ""
        } else {
            appPrefs.uuid
        }

    fun isPaTrackerEnabled(
        appPreference: SharedPreferences,
        buildConfigProvider: BuildConfigProvider,
        devSettingsHelper: AppConfig,
        variant: DefaultTenantConfig
    ): Boolean {
        var isEnabled = false
        if (buildConfigProvider.isDebugMode) {
            isEnabled = devSettingsHelper.paTrackerEnabled ?: variant.paTrackerDefault
        } else {
            if (variant.paTrackerDefault) {
                if (appPreference.contains("IS_PA_TRACKER_ENABLED_KEY")) {
                    isEnabled = appPreference.getBoolean("IS_PA_TRACKER_ENABLED_KEY", false)
                } else {
                    // A quarter of the devices get the tracker; the choice is stored once
                    isEnabled = Math.random() <= 0.25
                    appPreference.edit().putBoolean("IS_PA_TRACKER_ENABLED_KEY", isEnabled).apply()
                }
            }
        }

        return isEnabled
    }
}
