/*
 * Shows one tab per page of the attached ViewPager above it, keeps the selected tab and an
 * indicator in step with the pager, and changes the pager's page when a tab is tapped. The outer
 * scroll view holds a single strip of tab views, and the strip draws the indicator itself.
 * setViewPager registers a listener on the pager and builds the tabs once. For that reason
 * setCustomTabView and setDistributeEvenly must be called before setViewPager. The listener moves
 * the indicator and the scroll position, then passes each pager callback on to the listener given
 * through setOnPageChangeListener.
 */
package com.lanvonex.mobile.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import mg.telma.tvplay.R

/**
 * A row of tabs, one per page of a [ViewPager], with an indicator under the selected tab that
 * follows the pager while it scrolls. The row scrolls horizontally when the tabs do not fit,
 * or shares its width evenly among the tabs when [setDistributeEvenly] is set.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * The title offset in pixels, e.g. 24 dp at density 2 gives 48 px.
     */
    private val titleOffset = (TITLE_OFFSET_DIPS * resources.displayMetrics.density).toInt()
    /**
     * The strip is the scroll view's only child, and all tabs are added to it.
     */
    private val tabStrip = SlidingTabStrip(context)

    /**
     * 0 means the tabs are the default TextViews from createDefaultTabView.
     */
    private var tabViewLayoutId = 0
    private var tabViewTextViewId = 0
    private var distributeEvenly = false
    private var viewPager: ViewPager? = null
    /**
     * Gets each pager callback after this layout has updated itself.
     */
    private var viewPagerPageChangeListener: ViewPager.OnPageChangeListener? = null
    private val pagerListener = InternalViewPagerListener()

    /**
     * Finds the tapped tab's index by identity among the strip's children. Setting the pager's
     * current item then reaches onPageSelected, which moves the indicator. A view that is not in
     * the strip changes nothing.
     */
    private val tabClickListener = View.OnClickListener { clicked ->
        for (i in 0 until tabStrip.childCount) {
            if (clicked === tabStrip.getChildAt(i)) {
                viewPager?.currentItem = i
                return@OnClickListener
            }
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        // Stretches the strip to at least the scroll view's width, so that evenly distributed tabs
        // can share that width.
        isFillViewport = true
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * This only affects tabs built by a later setViewPager.
     */
    fun setDistributeEvenly(distributeEvenly: Boolean) {
        this.distributeEvenly = distributeEvenly
    }

    fun setWithUnderline(withUnderline: Boolean) {
        tabStrip.withUnderline = withUnderline
        // Redraws the strip right away so the underline appears or disappears.
        tabStrip.invalidate()
    }

    /**
     * Sets the listener that is told about the pager's page changes, as it would be when it was
     * added to the pager itself.
     */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        viewPagerPageChangeListener = listener
    }

    /**
     * Makes each tab from the layout [layoutResId], with the page title shown in its [TextView] [textViewId].
     */
    fun setCustomTabView(layoutResId: Int, textViewId: Int) {
        tabViewLayoutId = layoutResId
        tabViewTextViewId = textViewId
    }

    fun setViewPager(viewPager: ViewPager?) {
        // Detaches from the previous pager and drops its tabs, so an old pager no longer drives
        // this layout; passing null leaves the strip empty.
        this.viewPager?.removeOnPageChangeListener(pagerListener)
        tabStrip.removeAllViews()
        this.viewPager = viewPager
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pagerListener)
            populateTabStrip(viewPager)
        }
    }

    private fun createDefaultTabView(context: Context): TextView {
        // 16 dp converted to pixels on every side of the default tab.
        val padding = (TAB_VIEW_PADDING_DIPS * resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP)
            typeface = Typeface.DEFAULT_BOLD
            isAllCaps = true
            setPadding(padding, padding, padding, padding)
        }
    }

    private fun populateTabStrip(viewPager: ViewPager) {
        // A pager with no adapter gets no tabs, and tabs are only built here, so an adapter set
        // later needs another setViewPager.
        val adapter = viewPager.adapter ?: return
        for (i in 0 until adapter.count) {
            val tabView: View
            val tabTitleView: TextView?
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(context).inflate(tabViewLayoutId, tabStrip, false)
                // If the layout lacks the text view id this is null, and the tab is still added
                // but shows no title.
                tabTitleView = tabView.findViewById(tabViewTextViewId)
            } else {
                tabView = createDefaultTabView(context)
                tabTitleView = tabView
            }

            if (distributeEvenly) {
                // Width 0 with weight 1 gives each tab an equal share, e.g. 3 tabs in a 900 px
                // strip are 300 px each.
                tabView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            }

            tabTitleView?.text = adapter.getPageTitle(i)
            tabView.setOnClickListener(tabClickListener)
            tabStrip.addView(tabView)
            // Marks the tab of the pager's current page as selected, once the tab has been added
            // to the strip.
            tabView.isSelected = i == viewPager.currentItem
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Brings the pager's current tab into view when the layout is attached.
        viewPager?.let { scrollToTab(it.currentItem, 0) }
    }

    private fun scrollToTab(tabIndex: Int, positionOffset: Int) {
        val tabStripChildCount = tabStrip.childCount
        // Ignores indexes outside the built tabs, e.g. callbacks that arrive before the tabs
        // exist.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return
        }

        val selectedChild = tabStrip.getChildAt(tabIndex) ?: return
        // Example: tab 2 with left 400 px, offset 0 and title offset 48 px gives a scroll of 352
        // px. Tab 0 at offset 0 scrolls to 0, so the first tab sits at the edge.
        var targetScrollX = selectedChild.left + positionOffset
        if (tabIndex > 0 || positionOffset > 0) {
            // leaves part of the previous tab visible
            targetScrollX -= titleOffset
        }
        scrollTo(targetScrollX, 0)
    }

    private inner class InternalViewPagerListener : ViewPager.OnPageChangeListener {
        /**
         * Kept so that onPageSelected can tell whether the pager is still moving.
         */
        private var scrollState = ViewPager.SCROLL_STATE_IDLE

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val tabStripChildCount = tabStrip.childCount
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return
            }

            // Moves the indicator partway towards the next tab.
            tabStrip.onViewPagerPageChanged(position, positionOffset)

            val selectedTitle = tabStrip.getChildAt(position)
            // The scroll follows the drag, e.g. an offset of 0.5 on a 200 px tab adds 100 px.
            val extraOffset = if (selectedTitle != null) (positionOffset * selectedTitle.width).toInt() else 0
            scrollToTab(position, extraOffset)

            viewPagerPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            viewPagerPageChangeListener?.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            // While the pager is scrolling, onPageScrolled already moves the indicator, so it only
            // jumps here when the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f)
                scrollToTab(position, 0)
            }
            for (i in 0 until tabStrip.childCount) {
                // Exactly one tab, the one at position, is left selected.
                tabStrip.getChildAt(i).isSelected = position == i
            }
            viewPagerPageChangeListener?.onPageSelected(position)
        }
    }

    /**
     * The tabs' row: draws the indicator under the selected tab, moved towards the next tab by the
     * pager's scroll offset, and the optional thin line under the whole row.
     */
    private class SlidingTabStrip(context: Context) : LinearLayout(context) {

        var withUnderline = true

        private val density = resources.displayMetrics.density
        private val indicatorThickness = (SELECTED_INDICATOR_THICKNESS_DIPS * density).toInt()
        private val underlineThickness = (UNDERLINE_THICKNESS_DIPS * density).toInt()
        private val indicatorPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.s100) }
        private val underlinePaint = Paint().apply { color = ContextCompat.getColor(context, R.color.nuance40) }

        private var selectedPosition = 0
        private var selectionOffset = 0f

        init {
            // A LinearLayout skips onDraw by default, so without this call neither the indicator
            // nor the underline would be drawn.
            setWillNotDraw(false)
        }

        fun onViewPagerPageChanged(position: Int, positionOffset: Float) {
            selectedPosition = position
            selectionOffset = positionOffset
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val height = height.toFloat()

            if (childCount > 0) {
                // Clamped so that a stale position after the tabs change still points at an
                // existing tab.
                val selectedTitle = getChildAt(selectedPosition.coerceIn(0, childCount - 1))
                var left = selectedTitle.left.toFloat()
                var right = selectedTitle.right.toFloat()

                if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                    val nextTitle = getChildAt(selectedPosition + 1)
                    // Linear blend between the two tabs' edges, e.g. offset 0.25, left 0 and next
                    // left 200 gives 50.
                    left = selectionOffset * nextTitle.left + (1f - selectionOffset) * left
                    right = selectionOffset * nextTitle.right + (1f - selectionOffset) * right
                }

                // The indicator fills the bottom indicatorThickness pixels under the interpolated
                // span.
                canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint)
            }

            if (withUnderline) {
                // Drawn after the indicator, so the line spans the full width on top of the
                // indicator's bottom pixel.
                canvas.drawRect(0f, height - underlineThickness, width.toFloat(), height, underlinePaint)
            }
        }
    }

    private companion object {
        /**
         * The sizes in dp, or sp for the text, converted to pixels with the display density where
         * they are used.
         */
        const val TITLE_OFFSET_DIPS = 24
        const val TAB_VIEW_PADDING_DIPS = 16
        const val TAB_VIEW_TEXT_SIZE_SP = 12f
        const val SELECTED_INDICATOR_THICKNESS_DIPS = 3
        const val UNDERLINE_THICKNESS_DIPS = 1
    }
}
