package ui.action

/**
 * Opens the details of a series.
 *
 * @property seriesId id of series
 * @property cid id of the channel
 * @property recordingsOnly whether only recordings are to be shown
 */
data class SeriesAction(
    val seriesId: Int,
    val cid: String,
    val recordingsOnly: Boolean
) : OpenProgramDetailsAction()
