/*
 * Paints a progress-bar background and then overlays ad markers from whatever NormalizedCues value
 * was last passed to setAdCue. draw fills the bounds with the background colour, then picks a pass
 * by cue subtype. Minute cues become filled spans in the ad colour, and second cues become
 * fixed-width ticks in the primary colour. One Paint is shared by every pass, so each pass sets
 * its colour before it draws. setAdCue and level changes call invalidateSelf to ask the host to
 * redraw.
 */
package com.lanvonex.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import mg.telma.tvplay.R

/**
 * Custom Drawable which processes a list of ad cue points and intervals and draws them
 * in relation to the width of a video progress bar.
 */

internal class AdMarkerDrawable : Drawable {
    /**
     * Pixel span treated as already painted by the range pass; both ends start at -1, which
     * isRangeSet reads as no span set.
     */
    private var rangeStart = -1f
    private var rangeEnd = -1f
    private var adCue: NormalizedCues? = null
    private val paint = Paint()
    /**
     * Tick width in pixels, halved with integer division when drawn, so a width of 5 gives ticks 4
     * px wide.
     */
    private var markerWidth = 0
    private var backgroundColor = 0
    private var primaryColor = 0
    private var adColor = 0

    /**
     * Leaves markerWidth and all colours at 0; AdMarkerConstantState builds its drawables through
     * this constructor.
     */
    constructor()

    constructor(context: Context) {
        markerWidth = context.resources.getDimensionPixelSize(R.dimen.player_controls_ad_marker_width)
        backgroundColor = context.resources.getColor(R.color.progress_control_background)
        primaryColor = context.resources.getColor(R.color.brand_primary)
        adColor = context.resources.getColor(R.color.ad)
    }

    private fun isRangeSet(): Boolean {
        return rangeStart >= 0 && rangeEnd >= 0
    }

    /**
     * Each cue's start and end are multiplied by the bar width, so on a 400 px bar a cue of 0.25
     * to 0.5 spans 100 to 200 px.
     */
    private fun drawRangeCues(cues: List<AdBreakInMinutes>?, width: Float, canvas: Canvas) {
        if ((cues == null || cues.isEmpty()) && width <= 0) return

        paint.color = adColor

        cues?.forEach {
            val startPx = width * it.startInMinutes
            val endPx = width * it.endInMinutes
            val oldSectionIncludesNewSection = rangeStart <= startPx && endPx <= rangeEnd
            // True when the cue lies wholly before or wholly after the rangeStart..rangeEnd span.
            val newSectionsIntersects = rangeEnd < startPx || endPx < rangeStart
            // With a span set and the cue overlapping it, only the parts outside the span are
            // painted; span 100..200 with cue 150..250 paints just 200..250.
            if (!newSectionsIntersects && isRangeSet()) {
                if (oldSectionIncludesNewSection) {
                    //Do not paint already known cue again
                    return@forEach
                }
                if (rangeEnd < endPx) {
                    canvas.drawRect(rangeEnd, bounds.top.toFloat(), endPx, bounds.bottom.toFloat(), paint)
                }
                if (startPx < rangeStart) {
                    canvas.drawRect(startPx, bounds.top.toFloat(), rangeStart, bounds.bottom.toFloat(), paint)
                }
                return@forEach
            }
            canvas.drawRect(startPx, bounds.top.toFloat(), endPx, bounds.bottom.toFloat(), paint)
        }
    }

    /**
     * Each cue is a fraction of the width turned into a pixel position, and a tick of markerWidth
     * is centred on it and kept inside the bounds.
     */
    private fun drawPointCues(cues: List<Float>?, width: Float, canvas: Canvas) {
        if ((cues == null || cues.isEmpty()) && width <= 0) return

        paint.color = primaryColor

        cues?.forEach {
            val adCuePosition = it * width
            val startX = markerStartX(adCuePosition, bounds)
            val endX = markerEndX(adCuePosition, bounds)

            // With markerWidth 6 on a 200 px bar starting at 0, cue 0.5 gives 97..103, and cue 0
            // gives 0..3 because the start is pinned to the left edge.
            canvas.drawRect(
                    startX - markerWidth / 2,
                    bounds.top.toFloat(),
                    endX + markerWidth / 2,
                    bounds.bottom.toFloat(),
                    paint
            )
        }
    }

    /**
     * We use limited drawable space in screen.
     * In case mark is drawn on screen we use slightly different way of drawing.
     */
    private fun markerStartX(adCuePosition: Float, rect: Rect): Float = if (adCuePosition < (markerWidth / 2)) {
        // if the position is in the left side of space we use to draw entire view
        // then we put position to screen beginning
        (rect.left + markerWidth / 2).toFloat()
    } else {
        adCuePosition + rect.left
    }

    /**
     * Mirror of markerStartX: a position within half a marker of the right side is pinned so the
     * drawn tick ends exactly at rect.right.
     */
    private fun markerEndX(adCuePosition: Float, rect: Rect): Float = if (adCuePosition > (rect.width() - markerWidth / 2)) {
        (rect.right - markerWidth / 2).toFloat()
    } else {
        adCuePosition + rect.left
    }

    /**
     * The background is drawn first so the markers overlay it; with no cue set, only the
     * background appears.
     */
    override fun draw(canvas: Canvas) {
        val rect = bounds
        val width = rect.width().toFloat()

        paint.color = backgroundColor

        canvas.drawRect(
                rect.left.toFloat(),
                rect.top.toFloat(),
                rect.right.toFloat(),
                rect.bottom.toFloat(),
                paint
        )

        adCue?.let {
            when (it) {
                is NormalizedCues.MinuteCues -> {
                    drawRangeCues(it.cues, width, canvas)
                }
                is NormalizedCues.SecondCues -> {
                    drawPointCues(it.cues, width, canvas)
                }
            }
        }
    }

    /**
     * Replaces any earlier cues; the next draw shows only these.
     */
    fun setAdCue(adCue: NormalizedCues) {
        this.adCue = adCue
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // Do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Do nothing
    }

    /**
     * Reported as translucent whatever is painted, since alpha and colour filters are ignored.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * A new state is returned on each call, and its drawable comes from the no-argument
     * constructor, so it has zero colours, zero marker width and no cues.
     */
    override fun getConstantState(): ConstantState {
        return AdMarkerConstantState()
    }

    /**
     * Any level change forces a redraw and reports that the drawable changed.
     */
    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    class AdMarkerConstantState : ConstantState() {
        override fun newDrawable(): Drawable {
            return AdMarkerDrawable()
        }

        override fun getChangingConfigurations(): Int {
            return 0
        }
    }
}
