package cast

import app.pin.WatchState

/**
 * The mini cast controller shown while a cast session is running: it mirrors the playback on the
 * receiver, hides its controls while the youth protection PIN is asked, and opens the full
 * cast controller.
 */
interface CastControlsView {

    fun openFullCastController()

    fun onPinInputStateChanged(pinInputState: WatchState)

    fun hidePlaybackControls()

    fun showPlaybackControls()

    fun resetView()

    fun showPinHint()

    fun hidePinHint()

    fun releaseResources()
}
