package com.lanvonex.mobile.views

import app.mvp.BasePresenter
import app.player.playback.VodEpisodeSource
import app.player.playback.VodMoviePlayable
import com.lanvonex.core.player.BasePlayable
import javax.inject.Inject

/**
 * Tells the host of the mobile player which movie or series episode is playing, so it can show it.
 */
class NowPlayingPresenter @Inject constructor() : BasePresenter<MobilePlayerView.MobilePlayerViewListener>() {

    fun onPlayableChanged(playable: BasePlayable) {
        val listener = view ?: return
        when (playable) {
            is VodMoviePlayable -> listener.showMovie(playable.vodMovie.id)
            is VodEpisodeSource -> {
                val episode = playable.vodEpisodePlayableData
                listener.showSeries(episode.seriesId, episode.seasonId)
                listener.showEpisode(episode.id)
            }
        }
    }
}
