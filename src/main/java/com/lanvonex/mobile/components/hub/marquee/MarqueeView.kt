/*
 * View contract for a marquee: it takes teaser pages and scrolls to a page.
 */
package com.lanvonex.mobile.components.hub.marquee

import app.teaser3.TeaserModel

interface MarqueeView {
    fun setTeasers(teaserItems: List<TeaserModel>)
    fun scrollToPage(position: Int, smooth: Boolean)
}
