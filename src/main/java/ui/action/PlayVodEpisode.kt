package ui.action

import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.player.types.VodEpisodePlayableData

/**
 * This action can be triggered for vod episode teasers
 *
 * @property vodEpisodePlayableData [VodEpisodePlayableData]
 * @property lanmeBex [LanmeBex]
 */
data class PlayVodEpisode(
    val vodEpisodePlayableData: VodEpisodePlayableData,
    val lanmeBex: LanmeBex?
) : OpenProgramDetailsAction()
