/*
 * WorkManager coroutine job that only refreshes the stored favorites. doWork moves to the IO
 * dispatcher, injects favoritesService, which DaggerChannelWorkerComponent fills with a new
 * ChannelUpdateHandler, and returns that handler's updateFavorites result unchanged as the work
 * result.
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
 * Updates the stored favorite channels, e.g. after the favorites were changed on the server.
 */
class FavoritesUpdateWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var favoritesService: ChannelUpdateHandler

    override suspend fun doWork(): Result = withContext(AppDispatchers.io) {
        DaggerChannelWorkerComponent.builder()
            .applicationComponent((applicationContext as ApplicationComponentProvider).component)
            .build()
            .injectFavoritesUpdateWorker(this@FavoritesUpdateWorker)

        return@withContext favoritesService.updateFavorites()
    }
}
