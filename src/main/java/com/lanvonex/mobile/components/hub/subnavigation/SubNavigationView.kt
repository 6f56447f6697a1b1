/*
 * Shows a hub item's sub-navigation as a row of tabs and connects it to a SubNavigationPresenter.
 * setSubNavigationPresenter must run first: it stores the presenter and attaches this view, and
 * the lateinit field is then read by tab taps, selectSubNavigation and detach. selectSubNavigation
 * asks the presenter to load tabs, and showTabs draws the state it is given. A user tap goes
 * through the tab-selected listener to the presenter, while selectTab passes a chosen tab on to
 * the outer TabSelectionListener.
 */
package com.lanvonex.mobile.components.hub.subnavigation

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.lanvonex.core.component.hub.subnavigation.SubNavigationPresenter
import com.lanvonex.core.component.hub.subnavigation.SubNavigationTabsState
import com.lanvonex.core.component.hub.subnavigation.SubNavigationView2
import com.lanvonex.core.component.hub.subnavigation.TabSelectionListener
import com.lanvonex.core.model.HubItemSubNavigationTab

class SubNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), SubNavigationView2<HubItemSubNavigationTab> {

    /**
     * Reading this before setSubNavigationPresenter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hubItemSubNavigationViewPresenter: SubNavigationPresenter

    var subNavigationTabSelectionListener: TabSelectionListener<HubItemSubNavigationTab>? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                val tabTab = tab.tag
                // Only tabs tagged with a HubItemSubNavigationTab reach the presenter, so the
                // blank trailing tab added by showTabs is ignored here.
                if (tabTab is HubItemSubNavigationTab) {
                    hubItemSubNavigationViewPresenter.selectTab(tabTab)
                }
            }

            override fun onTabUnselected(tab: Tab) {}
            override fun onTabReselected(tab: Tab) {}
        })
    }

    fun selectSubNavigation(subNavigationPublicId: String, reload: Boolean) {
        hubItemSubNavigationViewPresenter.loadSubNavigationTabs(subNavigationPublicId, reload)
    }

    override fun selectTab(subNavigationTab: HubItemSubNavigationTab) {
        subNavigationTabSelectionListener?.selectTab(subNavigationTab)
    }

    override fun showTabs(subNavigationTabsState: SubNavigationTabsState<HubItemSubNavigationTab>) {
        // Each state replaces every tab. TabLayout fires onTabSelected when a tab is added with
        // the selected flag set, so the preselected tab is also reported to the presenter.
        removeAllTabs()

        val tabs = subNavigationTabsState.subNavigationTabs
        visibility = if (tabs.isEmpty()) GONE else VISIBLE
        tabs.forEachIndexed { index, tabData ->
            val tab: Tab = newTab().also {
                it.text = tabData.title
                it.tag = tabData
            }
            // Only the tab whose index equals selectedIndex is selected. An index outside the list
            // selects none of the data tabs.
            addTab(tab, subNavigationTabsState.selectedIndex == index)
        }

        // Adds an empty, unselected trailing tab
        val lastTab: Tab = newTab()
        addTab(lastTab, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hubItemSubNavigationViewPresenter.release()
        // Both the presenter and the outer listener are let go here, so after detaching, the
        // listener has to be set again.
        subNavigationTabSelectionListener = null
    }

    fun setSubNavigationPresenter(hubItemSubNavigationViewPresenter: SubNavigationPresenter) {
        this.hubItemSubNavigationViewPresenter = hubItemSubNavigationViewPresenter
        hubItemSubNavigationViewPresenter.attachView(this)
    }
}
