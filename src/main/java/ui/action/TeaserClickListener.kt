package ui.action

import com.lanvonex.core.tracking.Tracking
import recording2.RecordingMenuState
import app.teaser3.AvodTeaser
import app.teaser3.EditorialPageTeaser
import app.teaser3.ProgramTeaser

/**
 * TeaserClickListener contains methods to handle click action of items in teaser carousel & collection.
 */
interface TeaserClickListener {
    /**
     * Handle program click action.
     *
     * @param programTeaser teaser which has been clicked
     * @param recordingMenuState recording menu state
     */
    fun onProgramClick(
        programTeaser: ProgramTeaser,
        recordingMenuState: RecordingMenuState
    )

    /**
     * Handle program record action.
     *
     * @param programTeaser teaser which has been clicked
     */
    fun onProgramRecord(programTeaser: ProgramTeaser)

    /**
     * Handle teaser click action.
     *
     * @param teaser teaser which has been clicked
     */
    fun onTeaserClick(teaser: EditorialPageTeaser)

    /**
     * @param teaser teaser which has been clicked
     */
    fun onAction(teaser: AvodTeaser)

    /**
     * Handles an action triggered from a teaser.
     *
     * @param teaserClicked action that the user performed
     * @param trackingObject tracking information for the teaser which was clicked
     */
    fun onTeaserClick(teaserClicked: OpenProgramDetailsAction, trackingObject: Tracking.TrackingObject)
}
