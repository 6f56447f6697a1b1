/*
 * Refreshes the stored channel list from the zapi. The steps run in order: read the power guide
 * hash from the session, request the channels for it, then replace the stored channels. The result
 * is a WorkManager result for the calling worker.
 */
package com.lanvonex.core.component.channel

import android.content.Context
import androidx.work.ListenableWorker
import app.data.ChannelDbWriter
import com.lanvonex.core.service.retrofit.ZapiApi
import logging.Logger
import session2.SessionManager

/**
 * Loads the channel list of the session's power guide (`zapi/v2/cached/channels/{pgHash}`) and
 * stores it in the channel provider.
 */
class ChannelFavoriteService(
    private val context: Context,
    private val sessionManager: SessionManager,
    private val zapiApi: ZapiApi
) {

    suspend fun updateChannels(): ListenableWorker.Result {
        val pgHash = sessionManager.sessionInfo?.powerGuideHash
        // Covers both a missing session and an empty or blank hash. This returns failure, not
        // retry, since retrying would not produce a hash.
        if (pgHash.isNullOrBlank()) {
            Logger.logDebug(TAG, "no power guide hash, channels not updated")
            return ListenableWorker.Result.failure()
        }

        return try {
            val response = zapiApi.getChannels(pgHash)
            // An answer that is not a success ends the work without a retry, and the stored
            // channels are kept.
            if (!response.isSuccess) {
                Logger.logDebug(TAG, "channels request failed")
                return ListenableWorker.Result.failure()
            }
            // A null group list from the zapi is stored as an empty list.
            ChannelDbWriter.replaceAllChannels(context, response.channelGroupList.orEmpty())
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            Logger.logDebugWithThrowable(TAG, "channels update failed", e)
            // Exceptions from the request or from the write ask WorkManager to run the work again
            // later.
            ListenableWorker.Result.retry()
        }
    }

    companion object {
        private const val TAG = "ChannelFavoriteService"
    }
}
