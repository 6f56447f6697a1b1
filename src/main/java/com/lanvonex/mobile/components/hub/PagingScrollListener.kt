package com.lanvonex.mobile.components.hub

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Requests the next page of a paged teaser list when the user scrolls to within [visibleThreshold]
 * items of its end. Page 0 is loaded by the presenter itself; a page is requested only once, and only
 * while every loaded page was full (a shorter page is the last one).
 *
 * @param visibleThreshold number of items before the end at which the next page is requested
 * @param pageSize number of teasers in one page
 * @param loadPage called with the index of the page to load
 */
class PagingScrollListener(
    private val visibleThreshold: Int,
    private val pageSize: Int,
    private val loadPage: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    private var lastRequestedPage = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (pageSize <= 0 || itemCount == 0 || itemCount % pageSize != 0) {
            return
        }
        if (layoutManager.findLastVisibleItemPosition() + visibleThreshold >= itemCount) {
            val nextPage = itemCount / pageSize
            if (nextPage > lastRequestedPage) {
                lastRequestedPage = nextPage
                loadPage(nextPage)
            }
        }
    }
}
