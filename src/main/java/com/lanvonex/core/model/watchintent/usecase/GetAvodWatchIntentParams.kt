/*
 * Input for the AVOD use case, keyed by a token.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetAvodWatchIntentParams(
    val token: String,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean,
)
