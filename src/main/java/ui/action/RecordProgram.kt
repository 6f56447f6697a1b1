package ui.action

/**
 * Records a program.
 *
 * @property userCanRecord flag indicating if the user can record programs
 * @property programId id of program
 * @property teaserId id of corresponding teaser object
 */
data class ProgramPlayAction(
    val userCanRecord: Boolean,
    val programId: Long,
    val teaserId: String
) : OpenProgramDetailsAction()
