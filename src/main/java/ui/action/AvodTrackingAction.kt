package ui.action

import com.lanvonex.core.model.AvodVideo

/**
 * Opens the details of an avod video.
 *
 * @property avodVideo [AvodVideo]
 */
data class AvodTrackingAction(
    val avodVideo: AvodVideo
) : OpenProgramDetailsAction()
