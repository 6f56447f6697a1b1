package ui.action

import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex

/**
 * This action can be triggered for vod movie teaser.
 *
 * @property vodMovie [VodMovie]
 * @property lanmeBex [LanmeBex]
 * @property svodTerm [Term]
 */
data class PlayVodMovie(
    val vodMovie: VodMovie,
    val lanmeBex: LanmeBex?,
    val svodTerm: Term?
) : OpenProgramDetailsAction()
