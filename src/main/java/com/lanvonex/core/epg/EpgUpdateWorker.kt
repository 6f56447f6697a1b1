/*
 * Runs an EPG update as a WorkManager job. On the IO dispatcher it injects UpdateEpgUseCase, reads
 * a time range and two flags from the input data, and hands the use case's Result back to
 * WorkManager.
 */
package com.lanvonex.core.epg

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.base.ApplicationComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import logging.AppDispatchers

class EpgUpdateWorker(context: Context, private val workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var useCase: UpdateEpgUseCase

    override suspend fun doWork(): Result = withContext(AppDispatchers.io) {
        // Without this injection, the lateinit useCase would throw
        // UninitializedPropertyAccessException.
        DaggerEpgComponent.builder()
            .applicationComponent((applicationContext as ApplicationComponentProvider).component)
            .build()
            .injectEpgUpdateWorker(this@EpgUpdateWorker)

        val inputData = workerParams.inputData
        // Keys that are absent fall back to 0 for start and end and to false for both flags.
        val start = inputData.getLong(INPUT_START, 0)
        val end = inputData.getLong(INPUT_END, 0)
        val sendBroadcast = inputData.getBoolean(INPUT_SEND_BROADCAST, false)
        val reset = inputData.getBoolean(INPUT_RESET_JSON, false)

        val params = UpdateEpgUseCase.Params(start, end, sendBroadcast, reset)
        return@withContext useCase.execute(params)
    }

    companion object {
        private const val INPUT_START = "start"
        private const val INPUT_END = "end"
        private const val INPUT_SEND_BROADCAST = "send_broadcast"
        private const val INPUT_RESET_JSON = "reset_json"
    }
}
