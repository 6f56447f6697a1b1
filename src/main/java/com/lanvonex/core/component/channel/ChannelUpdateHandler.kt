/*
 * Refreshes the stored favorite channel order from the zapi for the logged-in account, and returns
 * a WorkManager result. It returns failure when there is no login or the zapi reports an error,
 * retry when an exception is thrown, and success once the order is written.
 */
package com.lanvonex.core.component.channel

import android.content.Context
import androidx.work.ListenableWorker
import app.data.ChannelDbWriter
import com.lanvonex.core.service.retrofit.ZapiApi
import logging.Logger
import session2.SessionManager

/**
 * Loads the favorite channels of the logged-in account (`zapi/channels/favorites`) and stores
 * their order in the channel provider.
 */
class ChannelUpdateHandler(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val zapiApi: ZapiApi
) {

    suspend fun updateFavorites(): ListenableWorker.Result {
        // A null session counts as not logged in, because the comparison is with true.
        if (sessionManager.sessionInfo?.isLoggedIn != true) {
            Logger.logDebug(TAG, "not logged in, favorites not updated")
            return ListenableWorker.Result.failure()
        }

        return try {
            val response = zapiApi.getFavorites()
            // An error answer ends the work without a retry, and the stored order is kept.
            if (!response.isSuccess) {
                Logger.logDebug(TAG, "favorites request failed")
                return ListenableWorker.Result.failure()
            }
            // A null favorites list is written as an empty one.
            ChannelDbWriter.updateFavorites(context, response.favorites.orEmpty())
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            Logger.logDebugWithThrowable(TAG, "favorites update failed", e)
            // Exceptions from the request or from the database write make WorkManager schedule the
            // work again.
            ListenableWorker.Result.retry()
        }
    }

    companion object {
        private const val TAG = "ChannelUpdateHandler"
    }
}
