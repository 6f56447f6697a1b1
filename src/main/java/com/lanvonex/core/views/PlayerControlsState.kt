package com.lanvonex.core.views

import player.api.StreamingPlayer
import player.controls.PlayerControlsViewState

/**
 * State of the player controls kept between the updates of a controls presenter: what plays, what
 * the user is doing with the controls and whether they show.
 */
open class PlayerControlsState {

    /** The controls last built for the view. */
    var viewState: PlayerControlsViewState = PlayerControlsViewState()

    var isPlaying: Boolean = false

    var isLoading: Boolean = false

    /** True while the live edge of the stream plays. */
    var isLive: Boolean = false

    /** True while the controls may not be used, e.g. while a channel is being switched. */
    open var isLocked: Boolean = false

    /** True while the controls are held locked until the player is detached. */
    var isLockedState: Boolean = false

    /** True while the user drags the progress bar. */
    var isDragging: Boolean = false

    /** True while a seek the user asked for is in progress. */
    var isSeeking: Boolean = false

    /** True while recording locks the controls of what plays. */
    var isRecordingLocked: Boolean = false

    var isPlaybackStopped: Boolean = false

    /** Where the stream plays: on this device or on a cast receiver. */
    var playerType: StreamingPlayer.PlayerType = StreamingPlayer.PlayerType.LOCAL

    var isControlsShown: Boolean = false
        private set

    var isOverlayShown: Boolean = false

    /** True while nothing plays; the controls then only show the channel. */
    val isInactive: Boolean
        get() = isPlaybackStopped || isLoading

    /** True when what plays can be seeked in, as the last built controls tell. */
    val isTimeshiftingEnabled: Boolean
        get() = viewState.controlMode?.isSeekable == true

    /** Controls of a local player hide by themselves; those of a cast session stay. */
    val isInteractive: Boolean
        get() = playerType == StreamingPlayer.PlayerType.LOCAL

    val isBusy: Boolean
        get() = isLoading || isDragging || isSeeking

    fun setControlsVisible(visible: Boolean) {
        isControlsShown = visible
    }

    /** Whether the progress shown by the controls may be refreshed now. */
    fun canRefresh(): Boolean = !isInactive && !isDragging && !isSeeking
}
