/*
 * View contract that draws a tab state and can be told which tab to select.
 */
package com.lanvonex.core.component.hub.subnavigation

interface SubNavigationView2<T>: TabSelectionListener<T> {
    public fun showTabs(tabsState: SubNavigationTabsState<T>)
}
