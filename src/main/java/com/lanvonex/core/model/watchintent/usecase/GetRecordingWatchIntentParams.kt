/*
 * Input for the recording use case, keyed by a numeric id.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetRecordingWatchIntentParams(
    val id: Long,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean
)
