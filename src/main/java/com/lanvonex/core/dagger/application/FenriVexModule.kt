package com.lanvonex.core.dagger.application

import app.analytics.events.TrackerRegistry
import android.content.Context
import app.core.AppConfig
import logging.BuildConfigProvider
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerInitializer
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerParams
import okhttp3.Interceptor
import app.base.DefaultTenantConfig
import tracker.Tracker
import tracking.util.TrackerSink

/**
 * Provides the ad tracker and its configuration.
 */
class FenriVexModule {

    /**
     * Creates a [Tracker] instance
     */
    fun createFenriVex(
        context: Context,
        configBuilderAd: TeldaBexTrackerConfig.Builder<Interceptor>.() -> Unit
    ): Tracker {
        val fenriVex = TeldaBexTrackerInitializer.initialize(context, configBuilderAd)
        TrackerRegistry.setAdTrackers(fenriVex::class)
        return fenriVex
    }

    /**
     * Creates the lambda that configures the [TeldaBexTrackerConfig.Builder] of the tracker
     */
    fun createAdConfigBuilder(
        isFenriVexEnabled: Boolean,
        buildConfigProvider: BuildConfigProvider,
        teldaBexTrackerParamsBuilder: TeldaBexTrackerParams.Builder.() -> Unit,
        devSettingsHelper: AppConfig,
        zTrackerLogger: TrackerSink
    ): TeldaBexTrackerConfig.Builder<Interceptor>.() -> Unit = {
        setEnabled(isFenriVexEnabled)
        setDebug(buildConfigProvider.isDebugMode)

        devSettingsHelper.adLoopPeriodMinutes?.let { setLoopPeriodInMs(it * 60 * 1000L) }
        devSettingsHelper.adSizeListToWatch?.let { setSizeListToWatch(it.toInt()) }
        setLogger(zTrackerLogger)
        setParamsBuilderActions(teldaBexTrackerParamsBuilder)
        devSettingsHelper.interceptor?.let { interceptor -> setInterceptors(listOf(interceptor)) }
        setEndpoint(
            if (devSettingsHelper.isAdStaging) "https://events-staging.tracker.example/ad_events"
            else "https://events.tracker.example/ad_events"
        )
    }

    /**
     * Creates the lambda that fills the [TeldaBexTrackerParams.Builder] used by the
     * [TeldaBexTrackerConfig.Builder]
     */
    fun createAdParamsBuilder(variant: DefaultTenantConfig): TeldaBexTrackerParams.Builder.() -> Unit = {
        setAppId(variant.variantId.toInt())
    }

    fun isFenriVexEnabled(
        buildConfigProvider: BuildConfigProvider,
        devSettingsHelper: AppConfig,
        variant: DefaultTenantConfig
    ) =
        if (buildConfigProvider.isDebugMode) {
            devSettingsHelper.fenriVexEnabled ?: variant.fenriVexEnabledDefault
        } else {
            variant.fenriVexEnabledDefault
        }
}
