/*
 * Declares the screen contract for a teaser collection, along with the nested presenter contract
 * that binds to a screen through attachView and detachView.
 */
package com.lanvonex.core.component.hub.teaser.collection

import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.hubcontent.HubContent
import app.hub2.HubOptionsScreen
import app.teaser3.TeaserModel

interface TeaserCollectionView : HubOptionsScreen {

    interface TeaserCollectionPresenter {

        fun attachView(screen: TeaserCollectionView)
        fun detachView()

        fun showMessage(message: String)
        fun showTitle(title: String)
        fun hideLoading()

        /**
         * Defaults to doing nothing, so presenters that ignore title changes need not override it.
         */
        fun onTitleChanged(title: String) = Unit
    }

    fun showHubPage(hubPage: HubPage)
    fun showTeasers(teasers: List<TeaserModel>)
    fun showEmptyState2()
    fun showHubContent(hubContent: HubContent)

    fun showTitleAndSize(title: String, size: Int)

    fun setProgressVisible(visible: Boolean)

    fun showTitle(title: String)

    /**
     * This callback and the hub page and visibility callbacks below have empty default bodies, so
     * screens can skip any they do not use.
     */
    fun onHubContentChanged(hubContent: HubContent) {

    }

    fun onHubPageChanged(hubPage: HubPage) {

    }

    fun setTeaserCount(count: Int)

    fun onVisibilityChanged(visible: Boolean) {

    }
}
