/*
 * Turns a PageResponse into the list of hub item view states, one per element it can handle, in
 * the order of the elements. Live player header elements become a shared LiveHeaderViewState.
 * Other elements are routed by their page style to a builder, and tab navigation is delegated to
 * the injected factory. A builder that returns null leaves the element out of the result.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.item.LiveHeaderViewState
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.core.component.hub.item.TabNavigationViewState
import com.lanvonex.core.model.ElementType
import com.lanvonex.core.model.PageElement
import com.lanvonex.core.model.PageStyle
import com.lanvonex.core.service.response.PageResponse
import logging.Logger

class HubViewStateFactory(
    private val tabNavigationViewStateFactory: TabNavigationViewStateFactory,
) {

    private fun createCarouselViewState(element: PageElement): CarouselViewState? {
        // An element without a content id gives no carousel, so it is left out of the hub list.
        val contentId = element.elementContentId ?: return null
        return CarouselViewState(
            id = contentId,
            teasableType = element.teasableType,
            perPage = element.pageContent.perPage,
            hideDescriptionFlag = element.pageContent.hideDescriptionFlag,
        )
    }

    private fun createMarqueeViewState(element: PageElement): MarqueeViewState? {
        // As with carousels, a missing content id drops the element.
        val contentId = element.elementContentId ?: return null
        return MarqueeViewState(
            id = contentId,
            perPage = element.pageContent.perPage
        )
    }

    private fun createTabNavigationViewState(
        element: PageElement,
    ): TabNavigationViewState? {
        // This may return null, as NullTabNavigationViewStateFactory always does, and the element
        // is then dropped.
        return tabNavigationViewStateFactory.create(element)
    }

    private fun createViewState(element: PageElement): HubItemViewState? {
        // This check comes before the style switch, so a live header element never reaches the
        // switch whatever its page style.
        if (element.elementType == ElementType.LIVE_PLAYER_HEADER) return LiveHeaderViewState.instance
        return when (element.pageContent.pageStyle) {
            PageStyle.CAROUSEL -> createCarouselViewState(element)
            PageStyle.MARQUEE -> createMarqueeViewState(element)
            PageStyle.TAB_NAVIGATION -> createTabNavigationViewState(element)
            // Channel carousels use the same view state as plain carousels.
            PageStyle.CHANNEL_CAROUSEL -> createCarouselViewState(element)
            else -> {
                // Any other style, including null, is logged and the element is skipped rather
                // than failing the whole page.
                Logger.logError(HubLogTags.tag, "PageStyle not set from ZAPI")
                null
            }
        }
    }

    private fun createViewStates(pageResponse: PageResponse): List<HubItemViewState> {
        // mapNotNull removes skipped elements. Five elements with one unsupported style give four
        // view states, still in page order.
        return pageResponse.elements
            .mapNotNull { element -> createViewState(element) }
    }

    fun create(pageResponse: PageResponse): List<HubItemViewState> {
        return createViewStates(pageResponse)
    }
}
