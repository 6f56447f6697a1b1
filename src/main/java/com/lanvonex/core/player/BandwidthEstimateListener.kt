package com.lanvonex.core.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppDispatchers
import logging.Logger
import app.toast.SystemClock2

/**
 * Listens for BandwidthEstimates from the player
 * and keeps a weighted average of them in a flow
 */
class BandwidthEstimateListener(private val timeProvider: SystemClock2) : AnalyticsListener {

    private val scope = CoroutineScope(AppDispatchers.default())

    private var samples: List<Pair<Long, Long>> = mutableListOf()

    private val mutableEstimate: MutableStateFlow<Long> = MutableStateFlow(0)

    private var bandwidthEstimate: Long = 0

    private val estimate: StateFlow<Long> = mutableEstimate.asStateFlow()

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        val samples = appendSample(Pair(bitrateEstimate, timeProvider.nowMillis()))
        scope.launch {
            recentAverage(samples).apply {
                bandwidthEstimate = this
                mutableEstimate.value = this
                Logger.logDebug(TAG, "Average bandwidth estimate: $this")
            }
        }
    }

    /**
     * Returns the weighted average bandwidth estimate, weighting samples
     * from the last 2 minutes heavier than older ones.
     */
    private fun recentAverage(samples: List<Pair<Long, Long>>): Long {
        val twoMinutesAgo = timeProvider.nowMillis() - 120_000
        return weightedAverage(samples, twoMinutesAgo).toLong()
    }

    /**
     *
     * @param samples pairs of a bandwidth estimate and the time at which it was collected
     * @param threshold those samples collected after this time are considered "new"
     *
     * "New" samples are weighted heavier when performing the average.
     */
    private fun weightedAverage(
        samples: List<Pair<Long, Long>>,
        threshold: Long,
        new: Int = 4,
        old: Int = 1
    ): Double {
        var numerator = 0.0
        var denominator = 0
        for ((number, createdAt) in samples) {
            if (createdAt > threshold) {
                numerator += number * new
                denominator += new
            }
            else {
                numerator += number * old
                denominator += old
            }
        }
        return numerator / denominator
    }

    private fun appendSample(sample: Pair<Long, Long>): List<Pair<Long, Long>> {
        val maxCount = 39 // older samples beyond this count are dropped
        val newList = samples.takeLast(maxCount) + sample
        samples = newList.toMutableList()
        return newList
    }

    companion object {
        private const val TAG = "BandwidthEstimateListener"
    }
}
