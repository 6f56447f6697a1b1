/*
 * Drives a submenu screen. It loads hub pages or teaser-collection content for the selected
 * sub-navigation tab and pushes the results to an attached view. It keeps the last page, content
 * and loading flag, so a view that is attached later or resumed can be brought up to date. Each
 * new load disposes the previous hub subscription, and the view is nullable, so calls made while
 * detached update state without drawing anything.
 */
package com.lanvonex.core.component.hub.submenu

import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.batchrecordingremoval.BatchRecordingRemovalModeData
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.model.TeasableType
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import hub2.HubLoader
import app.hub.HubContentFactory
import logging.Logger.logError
import rxutil.subscribeMaybe
import app.rx2.RxSchedulers

class SubmenuPresenter(
    private val loadHubUseCase: HubLoader,
    private val hubContentFactory: HubContentFactory
) {
    private var view: SubmenuView? = null
    /**
     * Holds only the most recent hub-page load. Teaser-collection loads dispose it without storing
     * a new one.
     */
    private var loadingDisposable: Disposable? = null

    private var subNavigationTab: HubItemSubNavigationTab? = null
    private var hubPage: HubPage? = null
    private var content: HubContent? = null
    /**
     * Mirrors the last showLoading or hideLoading call, so refreshLoadingState can replay it on a
     * resumed view.
     */
    private var loading = false

    /**
     * With no tab selected, the default hub page is loaded; otherwise the stored tab is shown
     * again.
     */
    fun attachView(view: SubmenuView) {
        this.view = view

        val tab = subNavigationTab
        if (tab == null) {
            loadEmptyHub()
        } else {
            showTab(tab)
        }
    }

    /**
     * Disposing cancels an in-flight hub load, so its page is never stored.
     */
    fun detachView() {
        view = null
        loadingDisposable?.dispose()
    }

    fun onResume() {
        // content is set only by teaser-collection loads and is cleared whenever a hub page
        // arrives.
        if (content != null) {
            view?.showNavigationTabs()
        }
        refreshLoadingState()
        view?.showTabsContent()
    }

    fun onRemoveRecordingsClick() {
        // Also logs when no view is attached, since the last view call then yields null
        subNavigationTab?.let { tab ->
            val removalModeData = BatchRecordingRemovalModeData(
                selectedSubName = tab.title
            )
            view?.showBatchRemovalMode(removalModeData)
            view?.hideBatchRemovalNavigation()
            view?.hideLoading()
        } ?: logError(TAG, "current Navigation tab is null")
    }

    fun setSubNavigationTab(subNavigationTab: HubItemSubNavigationTab) {
        this.subNavigationTab = subNavigationTab
        showTab(subNavigationTab)
    }

    private fun showTab(tab: HubItemSubNavigationTab) {
        // Only these two types start a load. Any other type leaves the screen and loading state as
        // they are, although setSubNavigationTab has already stored the tab.
        when (tab.teasableType) {
            TeasableType.EDITORIAL_PAGE -> loadEditorialPage(tab.contentId)
            TeasableType.EDITORIAL_TEASER_COLLECTION -> loadTeaserCollection(tab, true)
            else -> {
            }
        }
    }

    private fun loadEmptyHub() {
        loadingDisposable?.dispose()

        val hubPageMaybe: Maybe<HubPage> = loadHubUseCase.load(HubLoader.PageRequest.Default)
        subscribeHub(hubPageMaybe)
    }

    private fun loadEditorialPage(pageId: String) {
        loadingDisposable?.dispose()

        val hubPageMaybe: Maybe<HubPage> = loadHubUseCase.load(HubLoader.PageRequest.PageById(pageId))
        subscribeHub(hubPageMaybe)
    }

    private fun loadTeaserCollection(tab: HubItemSubNavigationTab, forceReload: Boolean) {
        // The skip needs a matching contentId and no forced reload. showTab always passes true, so
        // the skip does not apply there.
        if (tab.contentId == hubPage?.contentId && !forceReload) return

        loadingDisposable?.dispose()

        // The empty-state flag comes from the last loaded hub page, or false when none has been
        // loaded.
        val newContent: HubContent = hubContentFactory.createHubContent(tab, hubPage?.displayEmptyState ?: false)

        showLoading()
        view?.showContent(newContent)
        content = newContent
    }

    private fun showHubPage(hubPage: HubPage) {
        val navigationPublicId = hubPage.subNavigationPublicId
        if (navigationPublicId == null) {
            view?.hideNavigationTabs()
        } else {
            // The navigation title is the page's public id; isEmpty is true when the page has no
            // item view states.
            val isEmpty = hubPage.hubItemViewStates.isEmpty()
            view?.showNavigationTitle(navigationPublicId, isEmpty)
            view?.showNavigationTabs()
        }
    }

    private fun subscribeHub(hubPageMaybe: Maybe<HubPage>) {
        val subscription = hubPageMaybe.observeOn(RxSchedulers.mainThread())
        // Delivery happens on the main thread. The view is updated first, then teaser content is
        // cleared and the page is kept for later contentId and empty-state checks.
        loadingDisposable = subscription.subscribeMaybe {
            hideLoading()
            view?.showHubPage(it)
            showHubPage(it)
            content = null
            hubPage = it
        }
    }
    private fun hideLoading() {
        view?.hideLoading()
        loading = false
    }

    private fun showLoading() {
        view?.showLoading()
        loading = true
    }

    /**
     * Pushes the stored loading flag to the view.
     */
    private fun refreshLoadingState() {
        if (loading) {
            view?.showLoading()
        } else {
            view?.hideLoading()
        }
    }
}
