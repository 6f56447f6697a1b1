package ui.action

/**
 * Wraps an action whose view is to be told once the action has been handled.
 *
 * @property action the wrapped action
 */
data class ActionWrapper(
    val action: OpenProgramDetailsAction
) : OpenProgramDetailsAction()
