/*
 * Builds the ad tracker in stages: createAdParamsBuilder and createAdConfigBuilder return builder
 * lambdas instead of building anything, and createFenriVex passes the config lambda to initialize.
 * The enable flag is a Boolean fixed when createAdConfigBuilder is called, while the dev-setting
 * fields are read each time the lambda body runs. Each optional override is applied only when
 * non-null, so the builder's own value stands otherwise; the loop period is given in minutes and
 * converted to milliseconds, e.g. 5 → 5 × 60 × 1000 = 300000. The endpoint is the staging URL when
 * isAdStaging is true.
 */
package com.lanvonex.core.dagger.application

import app.analytics.events.TrackerRegistry
import android.content.Context
import app.core.AppConfig
import logging.BuildConfigProvider
import com.lanvonex.ztracker.zolagus.ad.TeldaBexTrackerConfig
import com.lanvonex.ztracker.zolagus.ad.initialize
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
        configBuilderAd: TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>.() -> Unit
    ): Tracker {
        // initialize receives the config lambda and returns the Tracker that is registered and
        // returned below.
        val fenriVex = initialize(context, configBuilderAd)
        // Registers the runtime class of the created tracker with TrackerRegistry as the ad
        // tracker type, not the instance itself.
        TrackerRegistry.setAdTrackers(fenriVex::class)
        return fenriVex
    }

    /**
     * Creates the lambda that configures the [TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder] of the tracker
     */
    fun createAdConfigBuilder(
        isFenriVexEnabled: Boolean,
        buildConfigProvider: BuildConfigProvider,
        teldaBexTrackerParamsBuilder: TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder.() -> Unit,
        devSettingsHelper: AppConfig,
        zTrackerLogger: TrackerSink
    ): TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder<Interceptor>.() -> Unit = {
        isEnabled = isFenriVexEnabled
        isDebug = buildConfigProvider.isDebugMode

        devSettingsHelper.adLoopPeriodMinutes?.let { loopPeriodInMs = it * 60 * 1000L }
        devSettingsHelper.adSizeListToWatch?.let { sizeListToWatch = it.toInt() }
        logger = zTrackerLogger
        paramsBuilderActions = teldaBexTrackerParamsBuilder
        devSettingsHelper.interceptor?.let { interceptor -> interceptors = listOf(interceptor) }
        endpoint =
            if (devSettingsHelper.isAdStaging) "https://events-staging.tracker.example/ad_events"
            else "https://events.tracker.example/ad_events"
    }

    /**
     * Creates the lambda that fills the [TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder] used by the
     * [TeldaBexTrackerConfig.TeldaBexTrackerConfigBuilder]
     */
    fun createAdParamsBuilder(variant: DefaultTenantConfig): TeldaBexTrackerParams.TeldaBexTrackerParamsBuilder.() -> Unit = {
        appId = variant.variantId.toInt()
    }

    /**
     * Release builds ignore the dev-setting override entirely. Example: in debug with
     * fenriVexEnabled = false the result is false even when isDefaultEnabled is true; in debug
     * with it null the result falls back to isDefaultEnabled.
     */
    fun isFenriVexEnabled(
        buildConfigProvider: BuildConfigProvider,
        devSettingsHelper: AppConfig,
        variant: DefaultTenantConfig
    ) =
        if (buildConfigProvider.isDebugMode) {
            devSettingsHelper.fenriVexEnabled ?: variant.isDefaultEnabled
        } else {
            variant.isDefaultEnabled
        }
}
