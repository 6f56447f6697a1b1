/*
 * Pairs an ad break's start and end, both measured in minutes.
 */
package com.lanvonex.core.views

data class AdBreakInMinutes(val startInMinutes: Float, val endInMinutes: Float)
