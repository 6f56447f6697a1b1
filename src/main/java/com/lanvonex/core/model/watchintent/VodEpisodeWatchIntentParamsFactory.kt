/*
 * Builds VodEpisodeWatchIntentParams for one episode by zipping the series season fetched from
 * QuadeFenRepository with the VOD statuses from LanmeBexRepository. The episode is then looked up
 * by id in the current season and mapped into VodEpisodePlayableData alongside the caller's
 * tracking and start-position values.
 */
package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.QuadeFen
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import util.KeyValuePair
import app.vod.QuadeFenRepository
import lanmebex.LanmeBexRepository

class VodEpisodeWatchIntentParamsFactory(
    private val quadeFenRepository: QuadeFenRepository,
    private val lanmeBexRepository: LanmeBexRepository
) {

    /**
     * The status stream contributes only its first emission, or an empty list if it completes
     * empty. Duration is runtime in minutes times 60000, so 45 minutes gives 2,700,000 ms. A
     * missing title or subtitle becomes an empty string, and the token comes from the first term
     * of the first terms catalog, if any.
     */
    @JvmOverloads
    fun createForVodEpisode(
        seriesId: String,
        seasonId: String,
        episodeId: String,
        trackingObject: Tracking.TrackingObject? = null,
        startPositionAfterPadding: Long = -1,
        isCastConnect: Boolean = false
    ) = quadeFenRepository
        .fetchQuadeFen(seriesId, seasonId)
        .zipWith(
            lanmeBexRepository
                .getVodStatusesByTeasableId(episodeId, TeasableType.VOD_EPISODE)
                .first(emptyList())
        ) { quadeFen: QuadeFen, status: List<LanmeBex> ->
            quadeFen.currentSeason?.episodes?.find { it.id == episodeId }
                ?.let {
                    // Pairs the found episode with the first status, which is null when the list
                    // is empty; the params accept a null LanmeBex.
                    KeyValuePair(it, status.firstOrNull())
                }
                ?: throw EpisodeNotFound
        }
        .map { episode ->
            VodEpisodeWatchIntentParams(
                vodEpisodePlayableData = VodEpisodePlayableData(
                    id = episode.first.id,
                    title = episode.first.title ?: "",
                    subtitle = episode.first.subtitle ?: "",
                    imageToken = episode.first.imageToken,
                    durationInMillis = episode.first.runtimeInMinutes * 60000L,
                    token = episode.first.termsCatalogs?.firstOrNull()
                        ?.terms?.firstOrNull()?.token,
                    seriesId = seriesId,
                    seasonId = seasonId,
                    episodeNo = episode.first.episodeNumber,
                    seasonNo = episode.first.seasonNumber
                ),
                lanmeBex = episode.second,
                trackingObject = trackingObject,
                startPositionAfterPadding = startPositionAfterPadding,
                isCastConnect = isCastConnect
            )
        }

    /**
     * Thrown inside the zip function, so it reaches subscribers as the stream's error when the
     * current season is null or has no episode with the requested id.
     */
    object EpisodeNotFound : Throwable("Vod episode was not found")
}
