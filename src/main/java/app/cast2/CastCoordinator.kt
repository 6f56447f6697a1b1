/*
 * Derives cast state from the JalnenixManager route selection and the PlaybackControls play and
 * pause state, and changes sessions through that manager. The suppressed flag is set by endSession
 * and cleared by startSession or resetSession. While it is set, needsReconnect, isCastPlayerActive
 * and shouldShowCastIcon return false.
 */
package app.cast2

import playback2.PlaybackControls

class CastCoordinator(private val jalneNixManager: JalnenixManager,
                      private val castPlayerControlWrapper: PlaybackControls) {

    private var suppressed = false

    /**
     * True whenever a route other than the default one is selected.
     */
    private val isNotCasting get() = !jalneNixManager.isDefaultRouteSelected()

    fun isDisconnected() = !jalneNixManager.isDefaultRouteSelected()
    fun needsReconnect(isCasting: Boolean, isAppforeground: Boolean, isRecording:Boolean):Boolean {
        // With the default route selected, only active playback can make this true; otherwise
        // casting, foreground or recording also counts.
        return !suppressed && (isCastPlaybackActive() || isNotCasting && (isCasting || isAppforeground || isRecording))
    }

    fun isCastPlayerActive(): Boolean =
            !suppressed && castPlayerControlWrapper.isPlaying()

    fun isWrapperActive(): Boolean =
            castPlayerControlWrapper.isPaused()

    fun isCastingOrConnecting(): Boolean =
            isNotCasting || isWrapperActive()

    fun isCastSessionStarted(): Boolean =
            jalneNixManager.isSelectedRouteActive()

    fun isCastPlaybackActive() = isCastPlayerActive()

    fun endSession() {
        suppressed = true
        jalneNixManager.restoreDefaultRoute()
        jalneNixManager.refreshListeners()
    }

    fun startSession() {
        suppressed = false
        jalneNixManager.refreshListeners()
        jalneNixManager.selectPreferredRoute()
    }

    fun resetSession() {
        suppressed = false
        jalneNixManager.refreshListeners()
    }

    fun stopSession() {
        jalneNixManager.refreshListeners()
    }

    /**
     * A null route list counts as no routes, the same as an empty one.
     */
    fun hasRoutes(): Boolean =
            jalneNixManager.getRoutes()?.isEmpty() == false

    fun shouldShowCastIcon(): Boolean =
            !suppressed && (isCastPlaybackActive() || isCastingOrConnecting())
}
