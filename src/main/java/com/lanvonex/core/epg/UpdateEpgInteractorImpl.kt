/*
 * Starts a background EPG refresh for a 23-hour window whenever the EPG cache is cleared.
 * onCacheCleared turns the millisecond start time into a start and end in seconds. launch checks
 * that window and, only if it is valid, runs UpdateEpgUseCase.execute on ioDispatcher with the
 * broadcast and JSON reset both off.
 */
package com.lanvonex.core.epg

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateEpgInteractorImpl(
    private val updateEpgUseCase: UpdateEpgUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : EpgCacheListener {

    companion object {
        private const val MILLI_TO_SECONDS = 1000L
        /**
         * Equals 82,800,000 ms, the width of the refresh window.
         */
        private const val TWENTY_THREE_HOURS_IN_MILLIS = 60 * 60 * 23 * MILLI_TO_SECONDS
    }

    override fun onCacheCleared(startTime: Long) {
        // For example, a startTime of 1,000,000 ms gives a window from 1,000 s to 83,800 s.
        launch(toSeconds(startTime), toSecondsWithOffset(startTime))
    }

    private fun toSeconds(timeInMs: Long): Long {
        // Negative input maps to 0, and launch rejects a start of 0, so nothing is started for it.
        return if (timeInMs >= 0) timeInMs / MILLI_TO_SECONDS else 0
    }

    /**
     * Returns [timeInMs] plus 23 hours, in seconds
     */
    private fun toSecondsWithOffset(timeInMs: Long): Long {
        return if (timeInMs >= 0) (timeInMs + TWENTY_THREE_HOURS_IN_MILLIS) / MILLI_TO_SECONDS else 0
    }

    private fun isValidRange(startInSeconds: Long, endInSeconds: Long): Boolean {
        // A start below 1,000 ms becomes 0 s after division, so this check fails and no update
        // runs.
        return startInSeconds > 0 && endInSeconds > 0 && endInSeconds > startInSeconds
    }

    /**
     * start update EPG only if start and end date are valid
     */
    private fun launch(
        startInSeconds: Long,
        endInSeconds: Long,
        sendUpdateBroadcast: Boolean = false,
        resetJson: Boolean = false
    ) {
        if (isValidRange(startInSeconds, endInSeconds)) {
            val input = UpdateEpgUseCase.Params(
                startInSeconds, endInSeconds, sendUpdateBroadcast, resetJson
            )

            // onCacheCleared returns without waiting for the work, and the Result from execute is
            // dropped.
            CoroutineScope(ioDispatcher).launch {
                updateEpgUseCase.execute(input)
            }
        }
    }
}
