package ui.action

/**
 * Base class of the actions that can be triggered from a teaser.
 */
sealed class OpenProgramDetailsAction
