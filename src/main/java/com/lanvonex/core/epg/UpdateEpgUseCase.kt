/*
 * Loads EPG data for a window in seconds and stores it, optionally broadcasting the raw PowerGuide
 * JSON first. execute needs a session that is logged in and has a powerGuideHash. It fetches a
 * bundle through ZapiEpgDataSource, sends the broadcast when asked, and writes the channel lists
 * through DbEpgDataSource. It then reports the outcome as a WorkManager Result.
 */
package com.lanvonex.core.epg

import android.content.Intent
import androidx.work.ListenableWorker
import app.toast.AnalyticsTracker
import com.lanvonex.core.service.response.EpgDataContainer
import session2.SessionManager

class UpdateEpgUseCase(
    private val zSessionManager: SessionManager,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private val dbEpgDataSource: DbEpgDataSource,
    private val localBroadcastManagerProvider: AnalyticsTracker
) {

    companion object {
        private const val POWER_GUIDE_JSON_ACTION = "com.lanvonex.player.service.event.POWER_GUIDE_JSON"
        private const val POWER_GUIDE_JSON_EXTRA = "com.lanvonex.player.service.extra.POWER_GUIDE_JSON"
    }

    /**
     * Sends the broadcast for PowerGuide JSON.
     */
    private fun sendPowerGuideBroadcast(params: Params, bundle: PowerGuideBundle) {
        val intent = Intent().apply {
            action = POWER_GUIDE_JSON_ACTION
            // The extra carries the requested window and resetJson from Params together with the
            // serialized response.
            putExtra(
                POWER_GUIDE_JSON_EXTRA,
                EpgDataContainer(params.startInSeconds, params.endInSeconds, params.resetJson, bundle.powerGuideResponseJson)
            )
        }
        localBroadcastManagerProvider.send(intent)
    }

    /**
     * updates EPG data
     */
    suspend fun execute(parameters: Params): ListenableWorker.Result {
        // Stays failure when sessionInfo is null, because the let block is then skipped.
        var workResult: ListenableWorker.Result = ListenableWorker.Result.failure()

        zSessionManager.sessionInfo?.let {
            if (!it.isLoggedIn) {
                return ListenableWorker.Result.failure()
            }
            val pgHash = it.powerGuideHash ?: return ListenableWorker.Result.failure()

            try {
                val bundle = zapiEpgDataSource.getEpg(pgHash, parameters.startInSeconds, parameters.endInSeconds)

                // The broadcast goes out before the database write, so it is sent even when no
                // channel lists came back.
                if (parameters.sendUpdateBroadcast) {
                    sendPowerGuideBroadcast(parameters, bundle)
                }

                // An empty list leaves stored shows unchanged but still counts as success.
                if (bundle.channelProgramLists.isNotEmpty()) {
                    dbEpgDataSource.replaceShowsForChannels(bundle.startTime, bundle.endTime, bundle.channelProgramLists)
                }
                workResult = ListenableWorker.Result.success()
            } catch (e: Throwable) {
                workResult = ListenableWorker.Result.failure()
            }
        }
        return workResult
    }

    data class Params(
        val startInSeconds: Long,
        val endInSeconds: Long,
        val sendUpdateBroadcast: Boolean,
        val resetJson: Boolean
    )
}
