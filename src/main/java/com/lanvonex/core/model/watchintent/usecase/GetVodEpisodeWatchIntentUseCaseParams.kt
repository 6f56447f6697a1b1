/*
 * Inputs for an episode watch intent: series, season and episode ids, start position, cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetVodEpisodeWatchIntentUseCaseParams(
    val seriesId: String,
    val seasonId: String,
    val episodeId: String,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean
)
