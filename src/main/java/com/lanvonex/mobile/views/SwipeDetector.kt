/*
 * Turns touch sequences into swipe callbacks. ACTION_DOWN records the start point. Each
 * ACTION_MOVE reports the drag offset from that point. ACTION_UP classifies the whole movement and
 * passes on only a SwipeAction result. Thresholds scale with display density, and onTouch never
 * consumes the event.
 */
package com.lanvonex.mobile.views

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeDetector(
    private val swipeCallback: (SwipeAction) -> Unit,
    density: Float
) : View.OnTouchListener {

    private var startPoint: Pair<Float, Float>? = null
    /**
     * With density 2.0, tapSlop is 20 px and swipeThreshold is 200 px.
     */
    private val tapSlop = 10 * density
    private val swipeThreshold = 100 * density

    private fun detectDirection(
        startPoint: Pair<Float, Float>, endPoint: Pair<Float, Float>
    ): ZappingAction {
        val deltaX = endPoint.first - startPoint.first
        val deltaY = endPoint.second - startPoint.second
        // Example at density 2: deltaX 300 and deltaY 100 give a ratio of 3, above 2.2, so the
        // result is LoadingState. deltaX 300 and deltaY 200 give a ratio of 1.5, so the result
        // falls to ConfirmZapping.
        return when {
            abs(deltaX) < tapSlop && abs(deltaY) < tapSlop -> DismissZapping
            deltaX > swipeThreshold &&
                    deltaX > abs(deltaY) &&
                    axisRatio(deltaX, deltaY) > 2.2f -> LoadingState
            deltaY > swipeThreshold &&
                    deltaY > abs(deltaX) &&
                    axisRatio(deltaX, deltaY) > 2.2f -> IdleState
            deltaX < -swipeThreshold &&
                    abs(deltaX) > abs(deltaY) &&
                    axisRatio(deltaX, deltaY) > 2.2f -> HiddenState
            deltaY < -swipeThreshold &&
                    abs(deltaY) > abs(deltaX) &&
                    axisRatio(deltaX, deltaY) > 2.2f -> SwipeUp
            else -> ConfirmZapping
        }
    }

    // Ratio of the larger axis delta to the smaller one.
    private fun axisRatio(deltaX: Float, deltaY: Float): Float {
        // When deltaY is 0 and deltaX is not, the quotient is infinite and passes every 2.2 check.
        // Both being 0 is caught earlier as a tap.
        val candidate = abs(deltaX / deltaY)
        return if (candidate < 1) {
            1 / candidate
        } else {
            candidate
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startPoint = Pair(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                startPoint?.let {
                    swipeCallback(DragOffset(event.x - it.first, event.y - it.second))
                }
            }
            MotionEvent.ACTION_UP -> {
                startPoint?.let {
                    val swipeDirection = detectDirection(
                        it, Pair(event.x, event.y)
                    )
                    // Results that are not a SwipeAction are dropped here and never reach the
                    // callback.
                    if (swipeDirection != DismissZapping && swipeDirection is SwipeAction) {
                        swipeCallback(swipeDirection)
                    }
                    // Clearing the start point means a MOVE or UP without a fresh DOWN is ignored.
                    startPoint = null
                }
            }
        }
        // Returning false leaves the event for the view's other handling.
        return false
    }
}
