package com.lanvonex.core.service.connectionstatus

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface to monitor the network status
 */
interface ConnectionStatusProvider {
    /** The current network status, and each change of it. */
    val statusFlow: StateFlow<ConnectionState>

    /**
     * Indicates the network status of the app
     * */
    enum class ConnectionState {
        CONNECTED,
        DISCONNECTED,
        UNKNOWN
    }
}
