/*
 * Enqueues one-time WorkManager jobs: EPG update workers that receive a time window and two flags
 * as input data, and a shrinking worker with no input.
 */
package com.lanvonex.core.epg

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.core.DateUtils

class EpgUpdateScheduler(
    private val workManager: WorkManager
) {

    fun scheduleDefaultUpdate() {
        val currentTimeMillis = System.currentTimeMillis()
        // Both bounds are millisecond times divided by 1000, so the worker receives seconds; the
        // end comes from now plus THREE_HOURS.
        enqueueUpdate(DateUtils.truncateToHour(currentTimeMillis) / 1000L, DateUtils.roundUpToHour(currentTimeMillis + THREE_HOURS) / 1000L)
    }

    fun enqueueUpdate(start: Long, end: Long, sendBroadcast: Boolean = false, resetJson: Boolean = false) {
        // The worker reads these values under the keys start, end, send_broadcast and reset_json.
        val data = Data.Builder()
            .putLong("start", start)
            .putLong("end", end)
            .putBoolean("send_broadcast", sendBroadcast)
            .putBoolean("reset_json", resetJson)
            .build()

        val request = OneTimeWorkRequestBuilder<EpgUpdateWorker>()
            .setInputData(data)
            .build()

        // Plain enqueue does not deduplicate, so each call adds a separate request.
        workManager.enqueue(request)
    }

    /** Lets [EpgShrinkingWorker] remove the programs the guide no longer shows. */
    fun scheduleShrinking() {
        workManager.enqueue(OneTimeWorkRequestBuilder<EpgShrinkingWorker>().build())
    }

    companion object {
        /**
         * 10800000 ms is 3 × 3600 × 1000, three hours.
         */
        const val THREE_HOURS = 10800000L
    }
}
