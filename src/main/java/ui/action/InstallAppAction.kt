package ui.action

import externalapp.ExternalAppDialogData

/**
 * Offers to install an external app that is not on the device.
 *
 * @property externalAppDialogData [ExternalAppDialogData] shown in the external app dialog
 */
data class InstallAppAction(
    val externalAppDialogData: ExternalAppDialogData
) : OpenProgramDetailsAction()
