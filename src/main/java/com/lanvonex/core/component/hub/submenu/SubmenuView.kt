/*
 * Defines the screen the submenu presenter drives. Methods with empty default bodies are optional
 * hooks. Loading, navigation title and tabs, hub page and content rendering must be implemented.
 */
package com.lanvonex.core.component.hub.submenu

import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.batchrecordingremoval.BatchRecordingRemovalModeData
import com.lanvonex.core.component.hub.hubcontent.HubContent

interface SubmenuView {

    fun hideLoading()

    fun hideNavigationTabs() {}

    fun hideBatchRemovalNavigation() {}

    fun showLoading()

    fun showBatchRemovalMode(batchRecordingRemovalModeData: BatchRecordingRemovalModeData) {}

    fun showTabsContent() {}

    fun showNavigationTabs()

    fun showNavigationTitle(title: String, isEmpty: Boolean)

    fun showHubPage(hubPage: HubPage)

    fun showContent(content: HubContent)
}
