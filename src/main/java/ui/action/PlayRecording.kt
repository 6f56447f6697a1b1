package ui.action

/**
 * Plays a recording.
 *
 * @property recordingId id of the recording
 */
data class PlayRecording(
    val recordingId: Long
) : OpenProgramDetailsAction()
