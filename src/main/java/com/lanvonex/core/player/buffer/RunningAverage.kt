package com.lanvonex.core.player.buffer

import kotlin.math.roundToInt

/**
 * Simple helper class to calculate the running average of a series
 * of samples.
 */
class RunningAverage(
	private var count: Int = 1,
	var average: Int
) {

	fun addSample(sample: Int) {
		average = ((average.toDouble() * count + sample) / (count + 1)).roundToInt()
		count++
	}
}
