package ui.action

/**
 * Opens the details of a program.
 *
 * @property programId id of program
 * @property cid id of the channel
 * @property teaserId id of corresponding teaser object
 */
data class ProgramLinkAction(
    val programId: Long,
    val cid: String,
    val teaserId: String
) : OpenProgramDetailsAction()
