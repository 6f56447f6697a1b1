/*
 * Callback for selecting a single tab of any item type.
 */
package com.lanvonex.core.component.hub.subnavigation

interface TabSelectionListener<T> {
    fun selectTab(tab: T)
}
