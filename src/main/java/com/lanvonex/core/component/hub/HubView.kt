/*
 * View contract a hub presenter drives: showing item lists, content, ads and empty or
 * recording-number states.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.component.ads.HighlightsAd
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.HubItemViewState

interface HubView : HubView2 {

    fun hideRecordingNumber()

    fun showHubItems(hubItems: List<HubItemViewState>)
    fun showAd(ad: HighlightsAd)
    fun showRecordingNumber()
    fun showEmptyState()
    fun showHubContent(hubContent: HubContent)
    fun hideEmptyState()
    /**
     * Receives the ad that could not be shown, so the view can react to that specific ad.
     */
    fun onAdFailed(ad: HighlightsAd)
}
