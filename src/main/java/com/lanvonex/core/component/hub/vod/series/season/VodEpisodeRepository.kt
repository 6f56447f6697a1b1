package com.lanvonex.core.component.hub.vod.series.season

import app.vod.api.VodService
import com.lanvonex.core.model.VodEpisode
import dl.w_2

class VodEpisodeRepository(private val vodZapiInterface: VodService) {
    fun loadEpisode(episodeId: String): w_2<VodEpisode> {
        return vodZapiInterface.getEpisode(episodeId)
    }
}
