/*
 * View extensions for finding the host Activity, inflating a layout with this group as parent, and
 * toggling visibility.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun View.findActivity(): Activity {
    var context: Context = context
    // Unwraps baseContext until an Activity appears; reaching a context that is not a
    // ContextWrapper ends the loop and throws.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException(
        "View not attached to activity"
    )
}

fun ViewGroup.inflateView(@LayoutRes layout: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layout, this, attachToRoot)
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
