package tracker

/** A tracker that has to be started (e.g. its sync loop launched) before it receives events. */
interface StartableTracker {
    fun start()
}
