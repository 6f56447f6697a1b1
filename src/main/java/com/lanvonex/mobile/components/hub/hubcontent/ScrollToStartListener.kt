package com.lanvonex.mobile.components.hub.hubcontent

import android.view.ViewTreeObserver

/**
 * Scrolls the list of the given fragment back to its first item once, after the next layout pass.
 */
class ScrollToStartListener(
        private val observer: ViewTreeObserver,
        private val fragment: HubContentFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        observer.removeOnGlobalLayoutListener(this)
        fragment.layoutManager?.scrollToPosition(0)
    }
}
