package ui.action

/**
 * Plays a program as recall.
 *
 * @property programId id of program
 * @property cid id of the channel
 */
data class ReplayableProgramAction(
    val programId: Long,
    val cid: String
) : OpenProgramDetailsAction()
