package com.lanvonex.core.component.channel

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

/**
 * Schedules the channel list update: a [ChannelsUpdateWorker] that loads the channels of the
 * session's power guide and the account's favorites and stores them in the channel provider.
 * Only one update runs at a time; a new request replaces the pending one.
 */
class ChannelController(
    private val workManager: WorkManager
) {

    fun scheduleUpdate() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<ChannelsUpdateWorker>()
            .setConstraints(constraints)
            .build()

        workManager.enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    companion object {
        const val UNIQUE_WORK_NAME = "channels_update"
    }
}
