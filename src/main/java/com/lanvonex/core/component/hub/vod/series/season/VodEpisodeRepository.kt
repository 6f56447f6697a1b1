/*
 * Loads one episode by id by passing the request straight to the VOD service and returning its
 * Single unchanged.
 */
package com.lanvonex.core.component.hub.vod.series.season

import app.vod.api.VodService
import com.lanvonex.core.model.VodEpisode
import io.reactivex.Single

class VodEpisodeRepository(private val vodZapiInterface: VodService) {
    fun loadEpisode(episodeId: String): Single<VodEpisode> {
        return vodZapiInterface.getEpisode(episodeId)
    }
}
