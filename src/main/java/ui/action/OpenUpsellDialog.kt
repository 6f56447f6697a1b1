package ui.action

/**
 * Opens the upsell dialog.
 *
 * @property title title to show
 * @property cid id of the channel, if any
 */
data class TitleOnlyAction(
    val title: String,
    val cid: String?
) : OpenProgramDetailsAction()
