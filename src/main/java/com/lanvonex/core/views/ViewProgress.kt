/*
 * Holds already formatted times and integer progress values for display.
 */
package com.lanvonex.core.views

data class ViewProgress(
    private val elapsedTime: String,
    val remainingTime: String,
    val primaryProgress: Int,
    val secondaryProgress: Int,
    val clippingEndProgress: Int
)
