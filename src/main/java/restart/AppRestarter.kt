package restart

/**
 * Restarts the app process, e.g. when playback runs into a state only a fresh start clears.
 */
fun interface AppRestarter {
    fun restart()
}
