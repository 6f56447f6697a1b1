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
        .S(
            lanmeBexRepository
                .getVodStatusesByTeasableId(episodeId, TeasableType.VOD_EPISODE)
                .G(emptyList())
        ) { quadeFen: QuadeFen, status: List<LanmeBex> ->
            quadeFen.currentSeason?.episodes?.find { it.id == episodeId }
                ?.let {
                    KeyValuePair(it, status.firstOrNull())
                }
                ?: throw EpisodeNotFound
        }
        .w { episode ->
            VodEpisodeWatchIntentParams(
                vodEpisodePlayableData = VodEpisodePlayableData(
                    id = episode.c().id,
                    title = episode.c().title ?: "",
                    subtitle = episode.c().subtitle ?: "",
                    imagePublicIdentifier = episode.c().imageToken,
                    runtimeInMs = episode.c().runtimeInMinutes * 60000L,
                    streamToken = episode.c().termsCatalogs?.firstOrNull()
                        ?.terms?.firstOrNull()?.token,
                    seriesId = seriesId,
                    seasonId = seasonId,
                    episodeNumber = episode.c().episodeNumber,
                    seasonNumber = episode.c().seasonNumber
                ),
                lanmeBex = episode.d(),
                trackingObject = trackingObject,
                startPositionAfterPadding = startPositionAfterPadding,
                isCastConnect = isCastConnect
            )
        }

    object EpisodeNotFound : Throwable("Vod episode was not found")
}
