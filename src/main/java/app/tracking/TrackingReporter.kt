/*
 * Contract each analytics backend implements to receive calls from TrackingDispatcher. Only
 * trackEvent, trackLogin and trackSignup must be implemented; the other methods default to doing
 * nothing, so a reporter overrides just the hooks it handles.
 */
package app.tracking

import androidx.lifecycle.LifecycleOwner
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.tracking.Tracking

interface TrackingReporter {
    fun trackAppStart(applicationId: String) {}

    fun trackScreen(screenOwner: LifecycleOwner, hitEvent: Tracking.TrackingObject?) {}

    fun trackEvent(
        hitEvent: Tracking.TrackingObject?,
        label: String?,
        userEvent: Tracking.TrackingObject?,
        playbackEvent: Tracking.TrackingObject?,
        action: String?,
        value: Long?,
        customDimensions: Map<Int, String>?)

    fun trackLogin(provider: SsoProvider?, signUpSucceeded: Boolean)

    fun trackSignup(provider: SsoProvider?, signUpSucceeded: Boolean)

    fun trackPurchase(sku: String) {}

    fun trackShop() {}

    fun trackAction(eventId: String) {}
}
