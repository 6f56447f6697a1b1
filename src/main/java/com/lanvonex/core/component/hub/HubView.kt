package com.lanvonex.core.component.hub

import com.lanvonex.core.component.ads.HighlightsAd
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.HubItemViewState

interface HubView : HubView2 {

    fun showLoading3()

    fun showHubItems(hubItems: List<HubItemViewState>)
    fun showAdState(ad: HighlightsAd)
    fun showEmptyState()
    fun hideLoading2()
    fun showHubContent(hubContent: HubContent)
    fun showError()
    fun showAdBanner(ad: HighlightsAd)
}
