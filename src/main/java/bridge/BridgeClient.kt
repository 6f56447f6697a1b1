package bridge

/** The in-app messaging bridge's client, which the app component hands out beside its [BridgeTracker]. */
interface BridgeClient
