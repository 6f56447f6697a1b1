package ui.action

/**
 * This action can be triggered for vod episode teaser.
 *
 * @property quadeFenId id of the vod series
 * @property prisaNiaId id of the vod season
 * @property vodEpisodeId id of the vod episode
 */
data class OpenVodEpisode(
    val quadeFenId: String,
    val prisaNiaId: String,
    val vodEpisodeId: String
) : OpenProgramDetailsAction()
