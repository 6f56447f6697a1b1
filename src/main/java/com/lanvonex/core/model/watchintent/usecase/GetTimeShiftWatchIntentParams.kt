/*
 * Input for the timeshift use case: channel, start offset, registration time and flags.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetTimeShiftWatchIntentParams(
    val cid: String,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean
)
