/*
 * A WorkManager worker that resets an initialized session store, or otherwise requests a session
 * refresh, once at least 900000 ms (15 minutes) have passed since the timestamp in its input data.
 * Before that check, doWork asks the application context for a SessionRefreshHandler and injects
 * this worker's lateinit fields through it. The worker reports success whether or not an update
 * happened.
 */
package com.lanvonex.lpvr.recorder.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import injection.SessionRefreshHandler
import javax.inject.Inject
import logging.Logger
import logging.SessionRefreshUseCase
import app.network2.RequestExecutor
import session.SessionStore
import app.toast.SystemClock2

class UpdateStorageWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    @Inject
    lateinit var storageManager: SessionStore
    @Inject
    lateinit var timeProvider: SystemClock2
    @Inject
    lateinit var sessionRefreshUseCase: SessionRefreshUseCase

    private fun requestSessionRefresh() {
        (applicationContext as? RequestExecutor)?.execute<Any?>(SessionRefreshHandler::class)
            ?.let { it as? SessionRefreshHandler }
            ?.inject(this)
    }

    private fun shouldUpdateStorage(): Boolean {
        // Without a FIRST_SCHEDULED_TIMESTAMP input the default is the current time, so the gap is
        // about zero and nothing updates; a timestamp 900000 ms old passes the check.
        val lastUpdateTimestamp =
            inputData.getLong(FIRST_SCHEDULED_TIMESTAMP, timeProvider.nowMillis())
        return timeProvider.nowMillis() - lastUpdateTimestamp >= UPDATE_STORAGE_EVERY_MILLIS
    }

    override fun doWork(): Result {
        Logger.logInfoAndReport(TAG, "doWork started", true)
        // Has to run before shouldUpdateStorage, because that method reads the injected
        // timeProvider, and lateinit fields throw if read before they are set.
        requestSessionRefresh()
        if (shouldUpdateStorage()) {
            updateStorageOrSession()
        }
        return Result.success()
    }

    private fun updateStorageOrSession() {
        // An uninitialized store has nothing to reset, so this branch requests a session refresh
        // instead.
        if (storageManager.isInitialized()) {
            Logger.logInfoAndReport(TAG, "updating storage", true)
            storageManager.reset()
        } else {
            Logger.logInfoAndReport(TAG, "refresh session", true)
            sessionRefreshUseCase.requestSessionRefresh()
        }
    }

    companion object {
        private const val FIRST_SCHEDULED_TIMESTAMP = "FIRST_SCHEDULED_TIMESTAMP"
        private const val UPDATE_STORAGE_EVERY_MILLIS = 900000L
    }
}

private const val TAG = "UpdateStorageWorker"
