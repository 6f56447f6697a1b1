package ui.action

/**
 * Opens an external content through its deep link.
 *
 * @property deepLink deep link of the content
 */
data class OpenContentAction(
    val deepLink: String
) : OpenProgramDetailsAction()
