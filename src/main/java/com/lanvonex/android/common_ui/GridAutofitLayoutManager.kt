/*
 * Sizes a vertical grid so that its column count follows the space along the axis picked by the
 * stored orientation, kept between minSpanCount and four. The count is set once at construction
 * and recomputed whenever applyOrientation changes the orientation. It is checked again before
 * each layout pass, where it is only reset if it changed.
 */
package com.lanvonex.android.common_ui

import android.content.Context
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

// custom GridLayoutManager that lays out children in a grid with flexible num of columns:
// number of columns should fit in into available Layout width
class GridAutofitLayoutManager constructor(
    context: Context,
    private var columnWidth: Int,
    private var orientation: Int,
    private val minSpanCount: Int = 2,
) : GridLayoutManager(context, minSpanCount, VERTICAL, false) {
    /**
     * A zero columnWidth would make the division in computeSpanCount throw.
     */
    init {
        require(columnWidth > 0) { "columnWidth must be greater than 0" }
        updateSpanCount()
    }

    private fun updateSpanCount() {
        val spanCount = computeSpanCount()
        setSpanCount(spanCount)
    }

    private fun computeSpanCount(): Int {
        // Width is used when the stored orientation matches the view's actual shape, otherwise
        // height; e.g. width 1000, padding 20+20, columnWidth 240 gives 960/240 = 4 columns, while
        // before the first layout both sizes are 0 and the result falls back to minSpanCount.
        val gridSize: Int = if ((orientation == Configuration.ORIENTATION_LANDSCAPE && width >= height) ||
            (orientation == Configuration.ORIENTATION_PORTRAIT && width <= height)
        ) {
            width - paddingLeft - paddingRight
        } else {
            height - paddingTop - paddingBottom
        }
        return min(
            MAX_SPAN_COUNT,
            max(minSpanCount, gridSize / columnWidth)
        )
    }

    private fun refreshSpanCount() {
        val spanCount = computeSpanCount()
        if (this.spanCount != spanCount) setSpanCount(spanCount)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // The span count is refreshed before super lays out children, so a new column count
        // applies in this same pass.
        refreshSpanCount()
        super.onLayoutChildren(recycler, state)
    }

    fun applyOrientation(orientation: Int) {
        this.orientation = orientation
        updateSpanCount()
    }

    companion object {
        private const val MAX_SPAN_COUNT = 4
    }
}
