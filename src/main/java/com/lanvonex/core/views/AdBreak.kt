/*
 * Holds an ad break's start and end positions, in seconds.
 */
package com.lanvonex.core.views

data class AdBreak(val startInSeconds: Float, val endInSeconds: Float)
