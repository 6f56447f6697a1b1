package ui.action

import com.lanvonex.core.component.hub.HubPage

/**
 * Opens a hub page.
 *
 * @property hubPage [HubPage]
 */
data class HubTeaserAction(
    val hubPage: HubPage
) : OpenProgramDetailsAction()
