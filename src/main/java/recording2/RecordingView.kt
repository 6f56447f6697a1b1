/*
 * Declares the display operations a recording screen must provide, covering progress, episode and
 * season details, dialogs, panels, option menus and notices, plus two operations that take
 * callbacks. It holds no state and sets no call order.
 */
package recording2

import com.lanvonex.core.model.RecordingInfo

interface RecordingView {
    fun showRecordingProgress(duration: Int)

    fun showEpisodeInfo(episode: String, schedule: String, seasonCount: Int)

    fun showCancelOptions()

    fun dismissRecordingDialog()

    fun showRecordingAdded()

    /**
     * The parameter is nullable, so implementations must handle a null recording.
     */
    fun showRecordingPanel(recordingInfo: RecordingInfo?)

    fun showRecordingMessage(headline: String, message: String)

    fun showRecordingFailure(headline: String, message: String)

    fun showRecordingDialog()

    fun showRecordingOptions()

    fun showRecordingRemoved()

    fun hideSeriesOptions()

    fun hideRecordingPanel()

    fun refreshRecordings()

    fun showRecordingInfo(
        channelName: String,
        headline: String,
        scheduledDescription: String
    )

    fun showRecordingSuccess()

    fun showSeasonCount(availableSeasonCount: Int)

    fun showSeriesOptions()

    fun showRecordingLimit()

    fun showRecordingNotice()

    fun showChannelName(channelName: String)

    /**
     * The callback is handed to the implementation; this contract does not say when or whether it
     * runs.
     */
    fun confirmCancel(
        position: Int,
        headline: String,
        runnable: () -> Unit
    )

    fun runRecordingAction(action: () -> Unit)
}
