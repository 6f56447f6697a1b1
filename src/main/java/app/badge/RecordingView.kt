/*
 * Shows the resolved recording menu state and a status icon set by resource id.
 */
package app.badge

import recording2.RecordingMenuState

interface RecordingView {
    fun showRecordingState(recordingViewState: RecordingMenuState)
    fun showRecordingIcon()
    fun hideRecordingIcon()
    fun setRecordingStateIconResId(resId: Int)
}
