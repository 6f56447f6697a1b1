/*
 * Turns an error message into an analytics error event and hands it to the repository inside a
 * coroutine, so callers return without waiting for the send. Sends run in a scope on the main
 * dispatcher with a SupervisorJob, so one failed send does not cancel the scope or later sends.
 */
package com.lanvonex.core.tracking.bridge

import app.core.StandbyStateReceiver
import app.toast.SystemClock2
import com.lanvonex.core.service.connectionstatus.ConnectionStatusProvider
import com.lanvonex.core.tracking.bridge.data.BridgeTrackerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppDispatchers
import bridge.BridgeTracker

class BridgeTrackerImpl(
    private val internetConnectionStatus: ConnectionStatusProvider,
    private val bridgeOffStateListener: BridgeOffStateSource,
    private val trackingEventFactory: TrackingEventFactory,
    timeProvider: SystemClock2,
    private val repository: BridgeTrackerRepository,
    appStartLifecycleListener: StandbyStateReceiver
) : BridgeTracker {

    /**
     * The scope is never cancelled, so it lives as long as this tracker.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + AppDispatchers.main())

    private fun createAndSendInAppMessageErrorEvent(message: String) {
        val inAppMessageError = trackingEventFactory.createErrorEvent(message)
        coroutineScope.launch {
            repository.sendTrackingEvent(inAppMessageError)
        }
    }

    /**
     * Returns at once; the event is built now but sent later on the scope.
     */
    override fun sendErrorEvent(errorMessage: String) {
        createAndSendInAppMessageErrorEvent(errorMessage)
    }
}
