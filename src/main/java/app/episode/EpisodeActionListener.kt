/*
 * Callback contract through which episode view holders report taps; the VOD holder uses both
 * methods, and the subscribable holder uses only the first.
 */
package app.episode

import com.lanvonex.core.component.hub.vod.series.season.BaseEpisodeViewState
import com.lanvonex.core.component.hub.vod.series.season.VodEpisodeViewState

interface EpisodeActionListener {
    fun onSubscribableEpisodeClicked(episode: BaseEpisodeViewState)
    fun onVodEpisodeClicked(episode: VodEpisodeViewState)
}
