/*
 * TabNavigationViewStateFactory that never builds a view state, so HubViewStateFactory drops every
 * tab navigation element.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement

internal class NullTabNavigationViewStateFactory : TabNavigationViewStateFactory {

    override fun create(pageElement: PageElement) : TabNavigationViewState? {
        return null
    }
}
