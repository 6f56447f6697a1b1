package ui.action

/**
 * Opens an external app that is installed on the device.
 *
 * @property packageName package name of the app
 */
data class OpenAppAction(
    val packageName: String
) : OpenProgramDetailsAction()
