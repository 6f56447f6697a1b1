/*
 * ViewPager2 page transformer that shifts neighbouring pages toward the centre so they peek in at
 * the sides, and fades each page by its distance from the centre. ViewPager2 calls transformPage
 * for each attached page on every scroll step.
 */
package app.ui.marquee

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max
import mg.telma.tvplay.R

@Suppress("MagicNumber")
class MarqueePageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        applyMarginOffset(page, position)
        applyAlpha(position, page)
    }

    private fun applyMarginOffset(view: View, position: Float) {
        val marginDimension = view.resources.getDimensionPixelOffset(R.dimen.marquee_page_margin)
        val offsetDimension = view.resources.getDimensionPixelOffset(R.dimen.marquee_page_offset)

        // The page's parent is ViewPager2's inner RecyclerView, whose parent is the pager itself.
        val pager = view.parent.parent as ViewPager2

        // For example, an offset of 20px and a margin of 8px shift a page at position 1 by -48px,
        // and RTL flips the sign.
        val offset = position * -(2 * offsetDimension + marginDimension)
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                view.translationX = -offset
            } else {
                view.translationX = offset
            }
        }
    }

    private fun applyAlpha(position: Float, view: View) {
        when {
            position < -2 -> view.alpha = 0.1f
            // For example, position 0.5 gives 0.5 and 0.8 is floored to 0.3, while pages more than
            // two positions away get 0.1.
            position <= 2 -> view.alpha = max(0.3f, 1 - abs(position))
            else -> view.alpha = 0.1f
        }
    }
}
