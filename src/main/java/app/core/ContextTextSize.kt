/*
 * Measures the default display's width in pixels and the pixel width of a string drawn with a new
 * TextView's default paint, returning them as (displayWidth, textWidth).
 */
package app.core

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.WindowManager
import android.widget.TextView

/**
 * Returns the display width and the width of [description] as drawn by a default TextView.
 */
fun Context.measureText(description: String): Pair<Int, Int> {
    val service = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    var result: Pair<Int, Int>? = null
    if (service != null) {
        service.defaultDisplay
        val display = service.defaultDisplay
        if (display != null) {
            val size = Point()
            display.getSize(size)
            val width = size.x
            val bounds = Rect()
            val view = TextView(this)
            view.paint.getTextBounds(description, 0, description.length, bounds)
            val textWidth = bounds.width()
            result = Pair(width, textWidth)
        }
    }
    // Yields (0, 0) when the window service or its default display is unavailable.
    return result ?: Pair(0, 0)
}
