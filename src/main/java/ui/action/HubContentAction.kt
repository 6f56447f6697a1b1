package ui.action

import com.lanvonex.core.component.hub.hubcontent.HubContent

/**
 * Opens a hub content, a teaser collection shown on its own.
 *
 * @property hubContent [HubContent]
 */
data class HubContentAction(
    val hubContent: HubContent
) : OpenProgramDetailsAction()
