/*
 * Closed set of watch button variants, where External carries an app name.
 */
package app.watchbutton

sealed class WatchButtonState {
    object Hidden : WatchButtonState()
    object Watch : WatchButtonState()
    object Replay : WatchButtonState()
    object Locked : WatchButtonState()
    data class External(val appName: String) : WatchButtonState()
}
