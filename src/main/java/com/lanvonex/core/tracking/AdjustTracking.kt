/*
 * Forwards app events to the Adjust SDK as a TrackingReporter. trackAppStart initializes the SDK
 * with the environment's app token. Event methods are gated by isTrackingAllowed and attach the
 * variant name as public_id, and most also attach the ads status as ads_enabled. The SDK's enabled
 * flag follows a preference stream subscribed at construction. Activities passed to trackScreen
 * get this object as a lifecycle observer, so their pause and resume reach Adjust.
 */
package com.lanvonex.core.tracking

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.lanvonex.core.model.DeviceIdentifier
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.tracking.Tracking.TrackingObject
import app.base.AppPreferences
import app.base.DefaultTenantConfig
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import app.rx2.SchedulerProvider
import app.tracking.AdjustTrackingTags
import app.tracking.TrackingReporter
import app.tracking.TrackingValues

class AdjustTracking(
    private val context: Context?,
    private val deviceIdentifier: DeviceIdentifier?,
    private val trackingValues: TrackingValues,
    private val variant: DefaultTenantConfig,
    appPrefs: AppPreferences
) : TrackingReporter, LifecycleObserver {

    /**
     * Holds the preference subscription made in init.
     */
    private val disposables = CompositeDisposable()

    /**
     * The subscription starts at construction. Each emitted value toggles the SDK through
     * setAdjustEnabled, and stream errors are only logged.
     */
    init {
        disposables.add(
            appPrefs.observeAdjustTrackingEnabled()
                .subscribeOn(SchedulerProvider.workScheduler)
                .observeOn(SchedulerProvider.ioOrTrampoline)
                .subscribe(this::onAdjustTrackingEnabled, this::logObserveError)
        )
    }

    private fun onAdjustTrackingEnabled(enabled: Boolean) {
        setAdjustEnabled(enabled)
    }

    private fun logObserveError(e: Throwable) {
        Logger.logExceptionWithMessage(AdjustTrackingTags.getTag(), "observeAdjustTrackingEnabled", e)
    }

    /**
     * One watch action sends two separate Adjust events. Each carries the same public_id and
     * ads_enabled values.
     */
    private fun sendWatchEvents() {
        val watchEvent = AdjustEvent("juk98d")
        val secondaryWatchEvent = AdjustEvent("2sbqd6")
        Logger.logDebug(AdjustTrackingTags.getTag(), "sending De/Ch watch event to Adjust")
        watchEvent.addCallbackParameter("public_id", trackingValues.variantName)
        watchEvent.addCallbackParameter("ads_enabled", trackingValues.adsStatus)
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust watch event parameters: publicId: " + trackingValues.variantName + ", ads_displayed: " + trackingValues.adsStatus)
        Adjust.trackEvent(watchEvent)
        secondaryWatchEvent.addCallbackParameter("public_id", trackingValues.variantName)
        secondaryWatchEvent.addCallbackParameter("ads_enabled", trackingValues.adsStatus)
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust secondary watch event parameters: publicId: " + trackingValues.variantName + ", ads_displayed: " + trackingValues.adsStatus)
        Adjust.trackEvent(secondaryWatchEvent)
    }

    /**
     * All three conditions must hold. For example, a null or "" sessionId, or an empty
     * variantName, makes every gated method return without sending.
     */
    private fun isTrackingAllowed(): Boolean {
        return variant.hasEnvironment()
            && !trackingValues.sessionId.isNullOrEmpty()
            && trackingValues.variantName.isNotEmpty()
    }

    /**
     * Adds nothing beyond the interface's default behaviour.
     */
    override fun trackShop() {
        super.trackShop()
    }

    override fun trackScreen(screenOwner: LifecycleOwner, trackingObject: TrackingObject?) {
        // Only Activities are observed, and other lifecycle owners are ignored. LifecycleRegistry
        // ignores an observer that is already registered, so repeat calls for the same activity
        // add no extra callbacks.
        if (screenOwner is Activity) {
            screenOwner.lifecycle.addObserver(this)
        }
    }

    override fun trackEvent(
        trackingObject: TrackingObject?,
        name: String?,
        secondaryObject: TrackingObject?,
        tertiaryObject: TrackingObject?,
        label: String?,
        value: Long?,
        customDimensions: Map<Int, String>?
    ) {
        if (!isTrackingAllowed()) return

        // Only the WATCH user event produces Adjust traffic. All other arguments and event types
        // are ignored here.
        if (secondaryObject == Tracking.UserEvents.WATCH) {
            sendWatchEvents()
        }
    }

    override fun trackPurchase(sku: String) {
        if (!isTrackingAllowed()) return

        // Same parameters as the watch events, plus the purchased sku.
        val purchaseEvent = AdjustEvent("20d4pw")
        Logger.logDebug(AdjustTrackingTags.getTag(), "sending De/Ch purchase event to Adjust")
        purchaseEvent.addCallbackParameter("public_id", trackingValues.variantName)
        purchaseEvent.addCallbackParameter("ads_enabled", trackingValues.adsStatus)
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust purchase event parameters: publicId: " + trackingValues.variantName + ", ads_displayed: " + trackingValues.adsStatus)
        purchaseEvent.addCallbackParameter("sku", sku)
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust purchase event productInfo values: sku: $sku")
        Adjust.trackEvent(purchaseEvent)
    }

    override fun trackAction(eventId: String) {
        if (!isTrackingAllowed()) return

        // The caller supplies the Adjust event token directly.
        val adjustEvent = AdjustEvent(eventId)
        Logger.logDebug(AdjustTrackingTags.getTag(), "sending De/Ch custom event to Adjust")
        adjustEvent.addCallbackParameter("public_id", trackingValues.variantName)
        adjustEvent.addCallbackParameter("ads_enabled", trackingValues.adsStatus)
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust registration event parameters: publicId: " + trackingValues.variantName)
        Adjust.trackEvent(adjustEvent)
    }

    override fun trackAppStart(applicationId: String) {
        // Not gated by isTrackingAllowed. It needs only a context, a device identifier and an
        // environment, otherwise the SDK is not initialized.
        if (context == null || deviceIdentifier == null) return

        val environment = variant.environment ?: return

        val token = environment.adjustAppToken
        Logger.logDebug(AdjustTrackingTags.getTag(), "will init Adjust with token: $token")

        // Always uses the production environment, with SDK logging limited to errors.
        val config = AdjustConfig(context, token, AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setLogLevel(LogLevel.ERROR)
        Adjust.onCreate(config)
    }

    override fun trackLogin(provider: SsoProvider?, success: Boolean) {
        // Failed logins are not reported, and the provider is not sent.
        if (!isTrackingAllowed() || !success) return

        // Report login as event
        val adjustEvent = AdjustEvent("l0f0yf")
        Logger.logDebug(AdjustTrackingTags.getTag(), "sending De/Ch login event to Adjust")
        adjustEvent.addCallbackParameter("public_id", trackingValues.variantName)
        adjustEvent.addCallbackParameter("ads_enabled", trackingValues.adsStatus)
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust login event paramaters: publicId: " + trackingValues.variantName + ", ads_displayed: " + trackingValues.adsStatus)
        Adjust.trackEvent(adjustEvent)
    }

    override fun trackSignup(provider: SsoProvider?, success: Boolean) {
        // Unlike the other events, signup sends only public_id, without ads_enabled.
        if (!isTrackingAllowed() || !success) return

        // Report registration as event
        val adjustEvent = AdjustEvent("9749yc")
        Logger.logDebug(AdjustTrackingTags.getTag(), "sending De/Ch registration event to Adjust")
        adjustEvent.addCallbackParameter("public_id", trackingValues.variantName)
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust registration event parameters: publicId: " + trackingValues.variantName)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Runs for activities registered in trackScreen. It checks only for an environment, not the
     * session or variant conditions.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust: onActivityPause")

        if (!variant.hasEnvironment()) return

        Adjust.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        Logger.logDebug(AdjustTrackingTags.getTag(), "Adjust: onActivityResume")

        if (!variant.hasEnvironment()) return

        Adjust.onResume()
    }

    /**
     * Called both from the preference stream and directly. Without an environment it does nothing,
     * so the SDK's enabled state stays unchanged.
     */
    fun setAdjustEnabled(enabled: Boolean) {
        if (!variant.hasEnvironment()) return

        if (enabled) {
            Adjust.setEnabled(true)
        } else {
            Adjust.setEnabled(false)
        }
    }
}
