/*
 * Inputs for a movie watch intent: movie id, start position, cast flag.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetVodMovieWatchIntentUseCaseParams(
    val id: String,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean
)
