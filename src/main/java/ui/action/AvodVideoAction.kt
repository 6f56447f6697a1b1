package ui.action

import com.lanvonex.core.model.AvodVideo

/**
 * Plays an avod video.
 *
 * @property avodVideo [AvodVideo]
 */
data class AvodVideoAction(
    val avodVideo: AvodVideo
) : OpenProgramDetailsAction()
