package bridge

/** Reports errors of the in-app messaging bridge to the tracking backend. */
interface BridgeTracker {
    fun sendErrorEvent(errorMessage: String)
}
