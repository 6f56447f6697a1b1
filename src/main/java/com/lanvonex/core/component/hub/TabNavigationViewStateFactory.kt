/*
 * Builds a tab navigation view state from a page element. Returning null makes HubViewStateFactory
 * skip that element.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.PageElement

interface TabNavigationViewStateFactory {

    fun create(pageElement: PageElement): TabNavigationViewState?
}
