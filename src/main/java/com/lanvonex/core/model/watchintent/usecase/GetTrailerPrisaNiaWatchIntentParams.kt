/*
 * Inputs for the PrisaNia trailer intent: series and season ids, start position and cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetTrailerPrisaNiaWatchIntentParams(
    val seriesId: String,
    val seasonId: String,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean
)
