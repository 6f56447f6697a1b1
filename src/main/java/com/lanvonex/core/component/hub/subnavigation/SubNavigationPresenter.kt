/*
 * Loads the tabs for one sub-navigation id off the main thread, tracks a show event and publishes
 * the list with a selected index to the view. With selection requested, the first tab goes through
 * selectTab; otherwise index 0 is only marked. selectTab records a click only when another tab was
 * already selected. updateTabsState is where tabsState is replaced and the view notified, skipping
 * equal states. release stops the pending selection post and the load subscription.
 */
package com.lanvonex.core.component.hub.subnavigation

import rxutil.subscribeMaybe
import app.rx2.SchedulerProvider
import tracking.TrackingHelper
import com.lanvonex.android.coremodule.util.DelayedRunner
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.tracking.Tracking
import io.reactivex.disposables.Disposable

public class SubNavigationPresenter(
    private val subNavigationRepository: SubNavigationRepository,
    private val delaySelectionTimer: DelayedRunner,
    private val trackingHelper: TrackingHelper
) : SubNavigationBasePresenter<HubItemSubNavigationTab>() {

    private var tabsDisposable: Disposable? = null

    /**
     * Id of the last requested sub-navigation; a repeat call with the same id returns early, even
     * while that load is still running.
     */
    private var selectedPublicId: String? = null

    override fun release() {
        super.release()
        delaySelectionTimer.cancel()
        tabsDisposable?.dispose()
    }

    public fun loadSubNavigationTabs(
        subNavigationPublicId: String,
        selectFirstNavigationTabOnLoad: Boolean
    ) {
        if (selectedPublicId == subNavigationPublicId) {
            return
        }

        selectedPublicId = subNavigationPublicId
        // Drops the load for a previous id so its result cannot overwrite the state for this one.
        tabsDisposable?.dispose()

        tabsDisposable = subNavigationRepository.getSubNavigationTabs(subNavigationPublicId)
            .subscribeOn(SchedulerProvider.workScheduler)
            .observeOn(SchedulerProvider.mainThread())
            .doOnSuccess {
                // Runs only when the Maybe emits a list, so an empty id, which completes without a
                // value, tracks nothing.
                trackingHelper.trackEventWithoutMap(
                    null,
                    null,
                    Tracking.UserEvents.TAB_NAVIGATION,
                    Tracking.PlaybackEvents.SHOW,
                    subNavigationPublicId
                )
            }
            .subscribeMaybe {
                // The state is first reset to -1 so selectTab finds no previous tab and sends no
                // click event; for tabs [a, b] this gives ([a, b], -1), then ([a, b], 0) from
                // selectTab. An empty list stays at -1.
                if (selectFirstNavigationTabOnLoad) {
                    updateTabsState(it, -1)
                    it.firstOrNull()?.let(this::selectTab)
                } else {
                    val firstTab = it.firstOrNull()
                    // The first element's index is 0, so a non-empty list shows index 0 and an
                    // empty one -1, without asking the view to select a tab.
                    val firstTabIndex = if (firstTab != null) it.indexOf(firstTab) else -1
                    updateTabsState(it, firstTabIndex)
                }
            }
    }

    public fun selectTab(selectedSubNavigationTab: HubItemSubNavigationTab) {
        val currentTabs = tabsState.subNavigationTabs
        // getOrNull covers the initial -1 index and any index past the end of the list.
        val selectedTab = currentTabs.getOrNull(tabsState.selectedIndex)
        // Re-selecting the current tab changes no state, tracks nothing and makes no view call.
        if (selectedTab == selectedSubNavigationTab) {
            return
        }

        if (selectedTab != null) {
            trackingHelper.trackEventWithoutMap(
                null,
                null,
                Tracking.UserEvents.TAB_NAVIGATION,
                Tracking.PlaybackEvents.CLICK_TAB,
                selectedSubNavigationTab.contentId
            )
        }

        updateTabsState(currentTabs, currentTabs.indexOf(selectedSubNavigationTab))
        // the tab selection on the view is posted through the delay timer
        delaySelectionTimer.reschedule(0) { view?.selectTab(selectedSubNavigationTab) }
    }

    public fun updateTabsState(subNavigationTabs: List<HubItemSubNavigationTab>, selectedIndex: Int) {
        val newState = SubNavigationTabsState(subNavigationTabs, selectedIndex)

        // Data class equality compares list contents and index, so the same tabs and index cause
        // no redraw.
        if (newState == tabsState) {
            return
        }

        tabsState = newState
        view?.showTabs(tabsState)
    }
}
