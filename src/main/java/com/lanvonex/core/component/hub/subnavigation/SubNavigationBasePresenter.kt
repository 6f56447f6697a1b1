/*
 * Holds the current tab list and selected index, and pushes that state to each view as soon as it
 * is attached.
 */
package com.lanvonex.core.component.hub.subnavigation

import app.mvp.BasePresenter

public open class SubNavigationBasePresenter<T> : BasePresenter<SubNavigationView2<T>>() {

    public var tabsState: SubNavigationTabsState<T> =
        SubNavigationTabsState<T>(emptyList(), -1)

    override fun setView(view: SubNavigationView2<T>) {
        super.setView(view)
        view.showTabs(tabsState)
    }
}
