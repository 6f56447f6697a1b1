/*
 * Pager that reports swipes away from a start page and returns to that page when channel data
 * changes. onPageSelected keeps the last two selected pages. When scrolling goes idle on a page
 * other than the start page, the listener gets that page and a swipe direction. Touches are
 * consumed while the pager settles. The start page is index 1 unless the adapter has exactly one
 * page.
 */
package com.lanvonex.mobile.views.zapping.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.recording.settings.ChannelData
import zapping.SwipeDirection

class ZappingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var listener: ZappingPagerListener? = null
    private var settledPage: Int? = null
    private var previousPage: Int = 0
    private var idle = true

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // prevent forwarding of touch events during smooth scrolling
        return !idle
    }

    private val pageChangeListener: ViewPager.SimpleOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageScrollStateChanged(state: Int) {
            listener?.onScrollStateChanged()
            if (state == SCROLL_STATE_IDLE) {
                val lastSettledPage = settledPage
                val startPosition = computeStartPosition()
                // Example: with start page 1, a swipe to 2 leaves previousPage at 1, giving
                // onPageSettled(2, SwipeRight), while a swipe to 0 gives SwipeLeft. Settling back
                // on 1 reports nothing.
                if (lastSettledPage == null || lastSettledPage != startPosition) {
                    settledPage?.let { settledPage ->
                        val direction =
                            if (previousPage <= settledPage) SwipeDirection.SwipeRight else SwipeDirection.SwipeLeft
                        listener?.onPageSettled(settledPage, direction)
                    }
                }
            }
            // Only the settling state blocks touches; dragging and idle let them through.
            idle = state != SCROLL_STATE_SETTLING
        }

        override fun onPageSelected(position: Int) {
            // The first selection has no earlier page, so it counts as its own previous page.
            previousPage = settledPage ?: position
            settledPage = position
        }
    }

    init {
        addOnPageChangeListener(pageChangeListener)
        setOnTouchListener { view, event -> onTouch(view, event)}
    }

    private fun finishChannelUpdate() {
        listener?.onChannelUpdateStarted()
        snapToStartPage()
        listener?.onChannelUpdateEnded()
    }

    /**
     * A null or empty adapter also yields 1.
     */
    private fun computeStartPosition(): Int =
        if (adapter?.count == 1) 0 else 1

    fun snapToStartPage() {
        if (adapter != null && adapter?.count != 0) {
            computeStartPosition().let {
                if (currentItem != it) {
                    setCurrentItem(it, false)
                }
            }
        }
    }

    fun updateChannelData(channelData: ChannelData) {
        listener?.onChannelDataUpdated(channelData)
        // The snap runs between onChannelUpdateStarted and onChannelUpdateEnded, after the new
        // data has already been handed to the listener.
        finishChannelUpdate()
    }

    fun scrollToStartPageSmoothly() {
        val direction = if (currentItem == 2) -1 else 1
        setCurrentItem(computeStartPosition(), true)
        listener?.onSmoothScrollToStart(direction)
    }

    interface ZappingPagerListener {

        fun onChannelDataUpdated(channelData: ChannelData)
        fun onSmoothScrollToStart(direction: Int)
        fun onChannelUpdateStarted()
        fun onChannelUpdateEnded()
        fun onScrollStateChanged()
        fun onPageSettled(page: Int, direction: SwipeDirection)
    }
}
