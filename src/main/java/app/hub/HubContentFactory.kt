/*
 * Builds HubContent for a sub-navigation tab by copying its contentId and adding the caller's
 * empty-state flag.
 */
package app.hub

import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.model.HubItemSubNavigationTab

class HubContentFactory {

    fun createHubContent(hubItemSubNavigationTab: HubItemSubNavigationTab, displayEmptyState: Boolean): HubContent {
        return HubContent(
            contentId = hubItemSubNavigationTab.contentId,
            displayEmptyState = displayEmptyState
        )
    }
}
