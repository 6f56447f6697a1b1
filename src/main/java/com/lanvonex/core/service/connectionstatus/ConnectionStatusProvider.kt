package com.lanvonex.core.service.connectionstatus

/**
 * Interface to monitor the network status
 */
interface ConnectionStatusProvider {
    /**
     * Indicates the network status of the app
     * */
    enum class ConnectionState {
        CONNECTED,
        DISCONNECTED,
        UNKNOWN
    }
}
