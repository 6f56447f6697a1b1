package com.lanvonex.core.service.connectionstatus

import app.network.interceptors.RequestOutcomeInterceptor
import app.network.interceptors.RequestOutcomeInterceptor.Outcome
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.AppDispatchers

/**
 * Concrete class [ConnectionStatusProvider] interface which holds the
 * network status changes related to the internet
 *
 */
class InternetConnectionStatusProviderImpl @JvmOverloads constructor(
    internetStatusInterceptor: RequestOutcomeInterceptor,
    dispatcher: CoroutineDispatcher = AppDispatchers.dispatcher()
) : ConnectionStatusProvider {
    // a flow having the connection status
    override val statusFlow: StateFlow<ConnectionStatusProvider.ConnectionState>

    // default status when no change from the source internetStatusInterceptor
    private var status = ConnectionStatusProvider.ConnectionState.UNKNOWN

    // maximum tolerance level to the failure requests
    private val tolerance = 5

    // no of times failure happened so far
    private var failureCount = 0

    private val scope = CoroutineScope(dispatcher)

    /**
     * Handles the connection state on success event
     * */
    private fun onSuccess() {
        failureCount = 0
        status = ConnectionStatusProvider.ConnectionState.CONNECTED
    }

    /**
     * Handles the connection state on failure event
     * */
    private fun onFailure() {
        if (failureCount < tolerance) {
            ++failureCount
        } else {
            status = ConnectionStatusProvider.ConnectionState.DISCONNECTED
        }
    }

    /**
     * Updates the connection state based on the event emitted from internetStatusInterceptor
     * */
    private fun updateStatus(event: Outcome): ConnectionStatusProvider.ConnectionState {
        when (event) {
            Outcome.SUCCESS -> onSuccess()
            Outcome.FAIL -> onFailure()
            else -> {
            }
        }
        return status
    }

    init {
        statusFlow = internetStatusInterceptor.eventFlow
            .map { updateStatus(it) }
            .stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(0),
                initialValue = status
            )
    }
}
