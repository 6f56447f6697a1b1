package ui.action

/**
 * Plays a recording.
 *
 * @property recordingId id of the recording
 */
data class RecordingIdAction(
    val recordingId: Long
) : OpenProgramDetailsAction()
