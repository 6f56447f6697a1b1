package views

import android.view.View
import android.widget.ScrollView

/**
 * Scroll helpers for [ScrollView]s.
 */
object ScrollViewUtils {

    /**
     * Scrolls [scrollView] to its bottom once its pending layout is done, so content that has
     * just been added or shown is in view.
     */
    @JvmStatic
    fun scrollToEnd(scrollView: ScrollView) {
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }
}
