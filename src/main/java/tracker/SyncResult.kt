package tracker

/** Outcome of sending a tracker's cached events to its backend. */
sealed class SyncResult {

    data class Synced(val count: Int) : SyncResult()

    object NoEvents : SyncResult()

    data class Failed(val errorCode: Int) : SyncResult()
}
