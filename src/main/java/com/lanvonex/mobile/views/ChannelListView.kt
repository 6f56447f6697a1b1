/*
 * Once given a swipe-refresh layout, registers itself as its own scroll listener. On every scroll
 * event it enables that layout only while the first row is fully in view. release unregisters and
 * drops the layout.
 */
package com.lanvonex.mobile.views

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ExpandableListView

/**
 * The expandable list of channel groups. It lets the [CustomSwipeRefreshLayout] around it start a
 * pull-to-refresh only while the list is scrolled to its very top.
 */
class ChannelListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.expandableListViewStyle
) : ExpandableListView(context, attrs, defStyleAttr), AbsListView.OnScrollListener {

    private var swipeRefreshView: CustomSwipeRefreshLayout? = null

    fun setSwipeRefreshView(swipeRefreshView: CustomSwipeRefreshLayout) {
        this.swipeRefreshView = swipeRefreshView
        // An AbsListView holds a single scroll listener, so this replaces any listener set
        // earlier.
        setOnScrollListener(this)
    }

    fun release() {
        setOnScrollListener(null)
        swipeRefreshView = null
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        updateSwipeRefreshEnabled(firstVisiblePosition)
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        updateSwipeRefreshEnabled(firstVisibleItem)
    }

    private fun updateSwipeRefreshEnabled(firstVisibleItem: Int) {
        // An empty list counts as at the top. Position 0 whose top lies 10 px above the top
        // padding counts as scrolled, so refresh is disabled.
        val atTop = firstVisibleItem == 0 && (childCount == 0 || getChildAt(0).top >= paddingTop)
        swipeRefreshView?.isEnabled = atTop
    }
}
