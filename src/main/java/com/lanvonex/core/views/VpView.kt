package com.lanvonex.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.base.ApplicationComponentProvider

/**
 * A view container that takes its dependencies from the application graph: it injects itself
 * through the app component when it is created (outside the layout editor).
 */
open class VpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            (context.applicationContext as ApplicationComponentProvider).component.injectVpView(this)
        }
    }
}
