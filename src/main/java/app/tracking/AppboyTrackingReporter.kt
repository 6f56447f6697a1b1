/*
 * Forwards selected tracking calls to an AppboyManager as string-resource event names. Watch
 * events are mapped by playback type (live, replay, recording, AVOD), and recording events by set
 * versus set-series; any other combination logs nothing. Login and signup are logged only when
 * they succeed. Purchases are logged only when TrackingValues reports a session id.
 */
package app.tracking

import app.base.DefaultTenantConfig
import com.lanvonex.core.model.SsoProvider
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.tracking.Tracking.TrackingObject
import mg.telma.tvplay.R

class AppboyTrackingReporter(
    private val appboyProvider: AppboyManager,
    private val trackingValues: TrackingValues,
    private val variant: DefaultTenantConfig) : TrackingReporter {

    override fun trackEvent(
        hitEvent: TrackingObject?,
        label: String?,
        userEvent: TrackingObject?,
        playbackEvent: TrackingObject?,
        action: String?,
        value: Long?,
        customDimensions: Map<Int, String>?
    ) {
        // The variant switch gates only trackEvent; login, signup, purchase and shop events are
        // logged regardless of it.
        if (!variant.appboyEnabled) return

        // Only userEvent and playbackEvent are read here; hitEvent, label, action, value and
        // customDimensions are ignored.
        when (userEvent) {
            Tracking.UserEvents.WATCH -> {
                when {
                    playbackEvent == Tracking.PlaybackEvents.LIVE -> {
                        appboyProvider.logEvent(R.string.appboy_event_watchLive)
                    }
                    playbackEvent == Tracking.PlaybackEvents.REPLAY -> {
                        appboyProvider.logEvent(R.string.appboy_event_watchReplay)
                    }
                    playbackEvent == Tracking.PlaybackEvents.PVR -> {
                        appboyProvider.logEvent(R.string.appboy_event_watchRecording)
                    }
                    playbackEvent == Tracking.PlaybackEvents.AVOD -> {
                        appboyProvider.logEvent(R.string.appboy_event_watchAvod)
                    }
                }
            }
            Tracking.UserEvents.RECORDINGS -> {
                when {
                    playbackEvent == Tracking.PlaybackEvents.SET -> {
                        appboyProvider.logEvent(R.string.appboy_event_recordingsSet)
                    }
                    playbackEvent == Tracking.PlaybackEvents.SET_SERIES -> {
                        appboyProvider.logEvent(R.string.appboy_event_recordingsSetSeries)
                    }
                }
            }
        }
    }

    override fun trackLogin(provider: SsoProvider?, signUpSucceeded: Boolean) {
        if(signUpSucceeded) {
            appboyProvider.logEvent(R.string.appboy_event_login)
        }
    }

    override fun trackSignup(provider: SsoProvider?, signUpSucceeded: Boolean) {
        if(signUpSucceeded){
            appboyProvider.logEvent(R.string.appboy_event_signup)
        }
    }

    override fun trackPurchase(sku: String) {
        // TrackingValues.sessionId comes from the session info, so with no session info, or an
        // empty value, no purchase event is logged.
        if (trackingValues.sessionId.isNullOrEmpty()) {
            return
        }
        appboyProvider.logEvent(R.string.appboy_event_purchase)
    }

    /**
     * Logs the shop event unconditionally, with no variant or session check.
     */
    override fun trackShop() = appboyProvider.logEvent(R.string.appboy_event_shop)


}
