/*
 * Removes shows that ended more than a given number of hours ago from both the database and
 * EpgCache, then reports success.
 */
package com.lanvonex.core.epg

import androidx.work.ListenableWorker
import logging.Logger
import java.util.concurrent.TimeUnit

class EpgDbShrinkerUseCase(
    private val dbEpgDataSource: DbEpgDataSource,
    private val guideRepository: EpgCache
) {
    fun doWork(params: ShrinkerParams): ListenableWorker.Result {
        // For hours = 6 the cut-off is now minus 21,600,000 ms, and Int times Long is computed as
        // Long.
        val timeLimit = System.currentTimeMillis() - params.hours * TimeUnit.HOURS.toMillis(1)
        val affectedRows = dbEpgDataSource.deleteShowsBefore(timeLimit)
        guideRepository.clearOlderThan(timeLimit)
        Logger.logDebug(TAG, "$affectedRows rows affected for cleaning the data")
        return ListenableWorker.Result.success()
    }

    class ShrinkerParams(val hours: Int)

    companion object {
        private const val TAG = "EpgDbShrinkerUseCase"
    }
}
