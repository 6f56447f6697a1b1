package ui.action

/**
 * Action for which nothing has to be done.
 */
object NoAction : OpenProgramDetailsAction()
