// Local stand-in for the CircleProgress library's DonutProgress (com.github.lzyzsd:circleprogress),
// which is not served here: a ring whose finished arc shows progress out of max.
package com.github.lzyzsd.circleprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * attrs reach only View, so the library's XML attributes are ignored, and no centre text is drawn,
 * unlike the library, which shows a percentage by default.
 */
class DonutProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = DEFAULT_STROKE_WIDTH_DP * resources.displayMetrics.density
    private val defaultSize = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()

    private val finishedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@DonutProgress.strokeWidth
        color = DEFAULT_FINISHED_COLOR
    }

    private val unfinishedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@DonutProgress.strokeWidth
        color = DEFAULT_UNFINISHED_COLOR
    }

    private val ringBounds = RectF()

    var max: Int = DEFAULT_MAX
        set(value) {
            if (value > 0) {
                field = value
                invalidate()
            }
        }

    var progress: Float = 0f
        set(value) {
            // Clamps into 0..max, while the library wraps a value above max by taking it modulo
            // max.
            field = value.coerceIn(0f, max.toFloat())
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize(defaultSize, widthMeasureSpec)
        val height = resolveSize(defaultSize, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val diameter = min(width, height) - strokeWidth
        val left = (width - diameter) / 2f
        val top = (height - diameter) / 2f
        ringBounds.set(left, top, left + diameter, top + diameter)

        val sweepAngle = progress / max * FULL_CIRCLE_DEGREES
        canvas.drawArc(ringBounds, START_ANGLE + sweepAngle, FULL_CIRCLE_DEGREES - sweepAngle, false, unfinishedPaint)
        canvas.drawArc(ringBounds, START_ANGLE, sweepAngle, false, finishedPaint)
    }

    private companion object {
        const val DEFAULT_MAX = 100
        const val DEFAULT_STROKE_WIDTH_DP = 4f
        const val DEFAULT_SIZE_DP = 48
        const val START_ANGLE = -90f
        const val FULL_CIRCLE_DEGREES = 360f
        val DEFAULT_FINISHED_COLOR = Color.rgb(66, 145, 241)
        val DEFAULT_UNFINISHED_COLOR = Color.rgb(204, 204, 204)
    }
}
