package com.lanvonex.android.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar that asks its parent not to intercept touch events while it is enabled.
 */
class TouchConsumingSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return super.onTouchEvent(event)

        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}
