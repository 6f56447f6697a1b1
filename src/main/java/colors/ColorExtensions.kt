package colors

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Resolves the colour [colorRes] and replaces its alpha with [alpha] (0 transparent, 1 opaque).
 */
fun Context.getColorWithAlpha(@ColorRes colorRes: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int =
    ColorUtils.setAlphaComponent(ContextCompat.getColor(this, colorRes), (alpha * 255).toInt())
