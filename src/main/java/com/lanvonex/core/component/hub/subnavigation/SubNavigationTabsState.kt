/*
 * Pairs a tab list with its selected index; the presenters use -1 for none.
 */
package com.lanvonex.core.component.hub.subnavigation

public data class SubNavigationTabsState<T>(
    val subNavigationTabs: List<T>,
    val selectedIndex: Int
)
