/*
 * Classifies a final scale factor: above 1 gives Up, below 1 gives Down, and anything else,
 * including exactly 1 or NaN, gives the shared Neutral.
 */
package com.lanvonex.mobile.views

sealed class ScaleDirection(val factor: Float) {

    companion object Factory {
        fun fromScale(factor: Float): ScaleDirection = when {
            factor > 1 -> Up(factor)

            factor < 1 -> Down(factor)

            else -> Neutral
        }
    }

    class Up(factor: Float) : ScaleDirection(factor)

    class Down(factor: Float) : ScaleDirection(factor)

    object Neutral : ScaleDirection(1f)
}
