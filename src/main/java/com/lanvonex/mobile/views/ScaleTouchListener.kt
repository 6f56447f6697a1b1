/*
 * Turns pinch gestures on a view into callbacks. Each touch event is fed to a
 * ScaleGestureDetector, whose inner listener resets a running factor at gesture start and reports
 * the accumulated factor on every step. At gesture end it passes the factor's ScaleDirection to
 * onScaleEnded.
 */
package com.lanvonex.mobile.views

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class ScaleTouchListener @JvmOverloads constructor(
    context: Context,
    private val onScale: (Float) -> Unit,
    private val onScaleEnded: (ScaleDirection) -> Unit,
    private val consumeTouch: Boolean = false
) : View.OnTouchListener {
    private val scaleListener = ScaleListener()

    private val scaleDetector = ScaleGestureDetector(
        context,
        scaleListener
    )

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Returns consumeTouch whether or not a scale was detected.
        return this.consumeTouch
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var scaleFactor = 1.0f

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Sums per-step deltas instead of multiplying, so steps of 1.1 and then 1.1 give 1.2,
            // not 1.21.
            scaleFactor += detector.scaleFactor - 1.0f
            onScale(scaleFactor)
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Reset for each gesture, so one pinch's total doesn't carry into the next.
            scaleFactor = 1.0f
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            onScaleEnded(ScaleDirection.fromScale(scaleFactor))
        }
    }
}
