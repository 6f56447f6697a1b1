package ui.action

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

/**
 * Plays a recording that has been downloaded to the device.
 *
 * @property recording [OfflineLocalRecording]
 */
data class PlayRecordingAction(
    val recording: OfflineLocalRecording
) : OpenProgramDetailsAction()
