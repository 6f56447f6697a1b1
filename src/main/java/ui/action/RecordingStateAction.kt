package ui.action

import recording2.RecordingMenuState

/**
 * Shows the recording actions of a program, for which no single action applies.
 *
 * @property recordingState [RecordingMenuState] holding the actions to offer
 */
data class RecordingStateAction(
    val recordingState: RecordingMenuState
) : OpenProgramDetailsAction()
