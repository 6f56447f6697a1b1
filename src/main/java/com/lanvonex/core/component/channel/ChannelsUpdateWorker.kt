/*
 * WorkManager coroutine job that refreshes the stored channel list and then, only if that
 * succeeds, the favorites. doWork switches to the IO dispatcher, fills its two fields from a new
 * DaggerChannelWorkerComponent, then chains the two updates.
 */
package com.lanvonex.core.component.channel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.base.ApplicationComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import logging.AppDispatchers

/**
 * Updates the stored channel list and then the account's favorites.
 */
class ChannelsUpdateWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var updateHandler: ChannelUpdateHandler

    @Inject
    lateinit var channelService: ChannelFavoriteService

    override suspend fun doWork(): Result = withContext(AppDispatchers.io) {
        // Injection must run first, since reading either lateinit field before it throws; the cast
        // throws ClassCastException if the Application does not implement
        // ApplicationComponentProvider.
        DaggerChannelWorkerComponent.builder()
            .applicationComponent((applicationContext as ApplicationComponentProvider).component)
            .build()
            .injectChannelsUpdateWorker(this@ChannelsUpdateWorker)

        val channelsResult = channelService.updateChannels()
        // Any non-success result from the channel update, such as failure or retry, is returned
        // unchanged and the favorites update is skipped.
        if (channelsResult !is Result.Success) {
            return@withContext channelsResult
        }
        return@withContext updateHandler.updateFavorites()
    }
}
