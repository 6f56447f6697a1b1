/*
 * Makes a ViewPager2 carousel wrap around. When a scroll comes to rest on one of the two pages at
 * either end, it asks listener to jump to the matching inner page. With 10 pages, resting on 9
 * jumps to 3, 8 to 2, 0 to 6 and 1 to 7. onPageSelected only forwards the position.
 */
package app.marquee

import androidx.viewpager2.widget.ViewPager2
import com.lanvonex.mobile.components.hub.marquee.MarqueeViewHolder

class MarqueePageChangeListener(
    private val marqueeViewHolder2: MarqueeViewHolder,
    private val listener: (Int) -> Unit,
    private var updateSelectedPageListener: (Int) -> Unit
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Holds the last position acted on. Starting at 2 means coming to rest on page 2 before any
     * other move does nothing.
     */
    private var selectedPage = 2

    override fun onPageSelected(position: Int) {
        updateSelectedPageListener(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        val position = marqueeViewHolder2.getViewPager().currentItem
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> {
            } // Do nothing

            ViewPager2.SCROLL_STATE_SETTLING -> {
            } // Do nothing

            ViewPager2.SCROLL_STATE_IDLE -> adjustScrollPosition(position)
        }
    }

    private fun adjustScrollPosition(position: Int) {
        val adapter = marqueeViewHolder2.getViewPager().adapter
        val numberOfPages = adapter?.itemCount

        // if position is a duplicate of another position, modify position to jump to another page
        if (position == -1 || position == selectedPage || numberOfPages == null) return
        // This is set first and then overwritten with the jump target, so the idle event that
        // follows the jump finds position == selectedPage and returns early.
        selectedPage = position

        if (numberOfPages <= 2) {
            return
        }

        when (selectedPage) {
            numberOfPages - 1 -> {
                selectedPage = 3
                listener(selectedPage)
            }

            numberOfPages - 2 -> {
                selectedPage = 2
                listener(selectedPage)
            }

            0 -> {
                selectedPage = numberOfPages - 4
                listener(selectedPage)
            }

            1 -> {
                selectedPage = numberOfPages - 3
                listener(selectedPage)
            }
        }
    }
}
