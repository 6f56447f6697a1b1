package views

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [action] once, after the next layout pass of this view.
 */
inline fun <T : View> T.afterLayout(crossinline action: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}
