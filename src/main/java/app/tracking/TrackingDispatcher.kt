/*
 * Fans tracking calls out to every injected TrackingReporter, so one call reaches each backend in
 * the set. Generic events go through dispatchEvent, which drops them while paused. App start,
 * screen, login, purchase, shop, signup and action calls go straight to the reporters and ignore
 * the pause flag. Convenience methods fill in the event fields for screen views, custom-dimension
 * screens and API errors.
 */
package app.tracking

import androidx.lifecycle.LifecycleOwner
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import com.lanvonex.network_util.response.ZapiErrorResponse
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger

@Singleton
class TrackingDispatcher @Inject constructor(private val trackingReporters: Set<@JvmSuppressWildcards TrackingReporter>) {
    /**
     * Set through setPaused and read only by dispatchEvent.
     */
    private var paused = false

    fun trackAppStart(applicationId: String) {
        trackingReporters.forEach { it.trackAppStart(applicationId) }
    }

    fun trackScreen(screen: LifecycleOwner, hitEvent: TrackingObject?) {
        trackingReporters.forEach { it.trackScreen(screen, hitEvent) }
    }

    fun trackSso(provider: SsoProvider?, signUpSucceeded: Boolean) {
        trackingReporters.forEach { it.trackLogin(provider, signUpSucceeded) }
    }

    /**
     * Screen events reuse the event path, with the screen as hitEvent and the case string as
     * label, so they are dropped while paused.
     */
    fun trackScreenEvent(gaScreenName: TrackingObject, screenShownForCase: String? = null) {
        dispatchEvent(gaScreenName, screenShownForCase, null, null, null)
    }

    fun trackEventWithoutMap(
        hitEvent: TrackingObject?,
        label: String?,
        userEvent: TrackingObject?,
        playbackEvent: TrackingObject?,
        action: String?) {
            dispatchEvent(hitEvent, label, userEvent, playbackEvent, action)
    }

    fun dispatchEvent(
        hitEvent: TrackingObject?,
        label: String?,
        userEvent: TrackingObject?,
        playbackEvent: TrackingObject?,
        action: String?,
        value: Long? = null,
        customDimensions: Map<Int, String>? = null
    ) {
        // Paused events are logged and discarded, not queued; nothing replays them after
        // unpausing.
        if (paused) {
            Logger.logDebug(DispatcherTag.tag, "Will not process this hits! Tracking is paused for the moment")
        } else {
            trackingReporters.forEach {
                it.trackEvent(
                    hitEvent, label, userEvent, playbackEvent,
                    action, value, customDimensions
                )
            }
        }
    }

    /**
     * Passes the screen variable as the label and leaves value null ahead of customDimensions.
     */
    fun trackScreenCustom(gaScreenName: TrackingObject, gaScreenVariable: String, customDimensions: Map<Int, String>) {
        dispatchEvent(gaScreenName, gaScreenVariable, null, null, null, null, customDimensions)
    }

    fun trackPurchase(sku: String) {
        trackingReporters.forEach { it.trackPurchase(sku) }
    }

    fun trackShop() {
        trackingReporters.forEach { it.trackShop() }
    }

    fun trackSignup(provider: SsoProvider?, signUpSucceeded: Boolean) {
        trackingReporters.forEach { it.trackSignup(provider, signUpSucceeded) }
    }

    /**
     * Example: handleAction "load" with internalCode 42 dispatches userEvent ZAPI_ERROR,
     * playbackEvent TrackingObject("load") and action "42".
     */
    fun trackError(handleAction: String, errorResponse: ZapiErrorResponse) {
        dispatchEvent(
            null, null,
            Tracking.UserEvents.ZAPI_ERROR, TrackingObject(handleAction),
            errorResponse.internalCode.toString()
        )
    }

    fun trackAction(eventId: String) = trackingReporters.forEach { it.trackAction(eventId) }

    fun setPaused(paused: Boolean) {
        Logger.logDebug(DispatcherTag.tag, "Tracking is " + (if (paused) "" else "not") + " paused")
        this.paused = paused
    }
}
