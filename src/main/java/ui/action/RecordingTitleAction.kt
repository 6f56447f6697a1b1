package ui.action

/**
 * Cancels the recording of a program.
 *
 * @property recordingTitleInfo [RecordingTitleInfo] of the recording to cancel
 */
data class RecordingTitleAction(
    val recordingTitleInfo: RecordingTitleInfo
) : OpenProgramDetailsAction()
