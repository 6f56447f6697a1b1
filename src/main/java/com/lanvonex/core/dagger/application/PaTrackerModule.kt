/*
 * Builds the PA tracker from two builder lambdas, registers its class, and keeps its publicId in
 * step with later logins. The params lambda reads app id, version, device identifier, user agent,
 * a consent-gated uuid and the current publicId at the moment it runs. The config lambda applies
 * the enable flag, debug mode and non-null dev-setting overrides, converting the loop period from
 * minutes to milliseconds, and picks the staging or production endpoint. isPaTrackerEnabled
 * decides enablement, in release builds by a random draw persisted in SharedPreferences so that it
 * stays the same across launches.
 */
package com.lanvonex.core.dagger.application

import app.analytics.events.TrackerRegistry
import android.content.Context
import android.content.SharedPreferences
import app.core.AppConfig
import rxutil.subscribeObservable
import logging.BuildConfigProvider
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.ztracker.zolagus.pa.create
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerConfig
import com.lanvonex.ztracker.zolagus.pa.ZolagusTrackerParams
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
        configBuilderPa: ZolagusTrackerConfig.ConfigBuilder<Interceptor>.() -> Unit,
        zSessionManager: SessionManager
    ): Tracker {
        // create takes the config lambda; the returned tracker is also the target of the configure
        // calls in the subscription below.
        val paZolagusTracker = create(context, configBuilderPa)
        // Registers the tracker's runtime class with TrackerRegistry as the PA tracker type.
        TrackerRegistry.setPaTrackers(paZolagusTracker::class)
        // The params lambda reads sessionInfo only when it runs, so a login after creation would
        // be missed; this subscription rewrites publicId on the live tracker for each LoggedIn
        // event, observed on the main thread. Other statuses change nothing.
        zSessionManager.observeEvents().observeOn(RxSchedulers.mainThread())
            .subscribeObservable { sessionStatus ->
                if (sessionStatus is SessionStatus.LoggedIn) {
                    // A null publicId is stored as an empty string, matching the fallback in the
                    // params lambda.
                    paZolagusTracker.configure { it.publicId = sessionStatus.sessionInfo.publicId ?: "" }
                }
            }
        return paZolagusTracker
    }

    /**
     * Creates the lambda that configures the [ZolagusTrackerConfig.ConfigBuilder] of the tracker
     */
    fun createPaConfigBuilder(
        isZTrackerEnabled: Boolean,
        buildConfigProvider: BuildConfigProvider,
        paZolagusTrackerParamsBuilder: ZolagusTrackerParams.ParamsBuilder.() -> Unit,
        devSettingsHelper: AppConfig,
        zTrackerLogger: TrackerSink
    ): ZolagusTrackerConfig.ConfigBuilder<Interceptor>.() -> Unit = {
        isEnabled = isZTrackerEnabled
        debugEnabled = buildConfigProvider.isDebugMode

        devSettingsHelper.paLoopPeriodMinutes?.let { loopPeriodInMs = it * 60 * 1000L }
        devSettingsHelper.paSizeListToWatch?.let { sizeListToWatch = it.toInt() }
        logger = zTrackerLogger
        paramsAction = paZolagusTrackerParamsBuilder
        devSettingsHelper.interceptor?.let { interceptors = listOf(it) }
        endpoint =
            if (devSettingsHelper.isPaStaging) "https://events-staging.tracker.example/pa_events"
            else "https://events.tracker.example/pa_events"
    }

    /**
     * Creates the lambda that fills the [ZolagusTrackerParams.ParamsBuilder] used by the
     * [ZolagusTrackerConfig.ConfigBuilder]
     */
    fun createPaParamsBuilder(
        buildConfigProvider: BuildConfigProvider,
        variant: DefaultTenantConfig,
        deviceIdentifier: DeviceIdentifier,
        zapiUserAgentProvider: UserAgentProvider,
        appPrefs: AppPreferences,
        zSessionManager: SessionManager
    ): ZolagusTrackerParams.ParamsBuilder.() -> Unit = {
        appId = variant.variantId.toInt()
        version = buildConfigProvider.version
        client = deviceIdentifier.deviceIdentifier
        userAgent = zapiUserAgentProvider.userAgent()
        uuid = getDeviceUuid(variant, appPrefs)

        publicId = zSessionManager.sessionInfo?.publicId ?: ""
    }

    /**
     * With consent the stored uuid is returned; without it the uuid param is sent as an empty
     * string.
     */
    private fun getDeviceUuid(variant: DefaultTenantConfig, appPrefs: AppPreferences): String =
        if (!appPrefs.hasConsent()) { // this tenant app is a white-label app: its device id needs consent
            ""
        } else {
            appPrefs.uuid
        }

    /**
     * Debug builds use the dev override, or else the feature flag. Release builds return false
     * whenever featureFlag is off, without touching the stored choice; with it on, the first call
     * draws and persists a value and later calls reuse it.
     */
    fun isPaTrackerEnabled(
        appPreference: SharedPreferences,
        buildConfigProvider: BuildConfigProvider,
        devSettingsHelper: AppConfig,
        variant: DefaultTenantConfig
    ): Boolean {
        var isEnabled = false
        if (buildConfigProvider.isDebugMode) {
            isEnabled = devSettingsHelper.paTrackerEnabled ?: variant.featureFlag
        } else {
            if (variant.featureFlag) {
                // A stored value wins even if it was drawn while the flag was on in an earlier
                // run; the getBoolean default false is never reached because contains was checked
                // first.
                if (appPreference.contains("IS_PA_TRACKER_ENABLED_KEY")) {
                    isEnabled = appPreference.getBoolean("IS_PA_TRACKER_ENABLED_KEY", false)
                } else {
                    // A quarter of the devices get the tracker; the choice is stored once
                    isEnabled = Math.random() <= 0.25
                    // Math.random() returns a value in [0, 1), so the draw is true about a quarter
                    // of the time, e.g. 0.1 → true and 0.7 → false. apply() updates the in-memory
                    // preferences at once and writes to disk asynchronously, so the next read
                    // already sees the choice.
                    appPreference.edit().putBoolean("IS_PA_TRACKER_ENABLED_KEY", isEnabled).apply()
                }
            }
        }

        return isEnabled
    }
}
