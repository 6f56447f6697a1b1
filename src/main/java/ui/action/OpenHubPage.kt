package ui.action

import com.lanvonex.core.component.hub.HubPage

/**
 * Opens a hub page.
 *
 * @property hubPage [HubPage]
 */
data class OpenHubPage(
    val hubPage: HubPage
) : OpenProgramDetailsAction()
