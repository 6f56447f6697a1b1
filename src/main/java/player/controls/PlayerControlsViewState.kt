/*
 * Immutable snapshot of every player control's state. The defaults hide all controls except
 * infoButton, which defaults to a ControlLabelState built with no argument. showOnlyTitle and
 * loading default to true, so a no-argument instance shows only the title while loading. The three
 * getters mirror the flags as is-prefixed properties.
 */
package player.controls

data class PlayerControlsViewState(
    val rewind: ControlState = HiddenControlState,
    val forward: ControlState = HiddenControlState,
    val playPause: ControlState = HiddenControlState,
    val switchToLive: ControlState = HiddenControlState,
    val restart: ControlState = HiddenControlState,
    val mediaTracks: ControlState = HiddenControlState,
    val pip: ControlState = HiddenControlState,
    val fullscreen: ControlState = HiddenControlState,
    val volume: ControlState = HiddenControlState,
    val progress: ControlState = HiddenControlState,
    val controlMode: ControlMode? = null,
    val paused: Boolean = false,
    val showOnlyTitle: Boolean = true,
    val loading: Boolean = true,
    val remainingTime: ControlState = HiddenControlState,
    val infoButton: ControlState = ControlLabelState(),
    val skipAdsButton: ControlState = HiddenControlState,
) {
    val isPaused: Boolean get() = paused
    val isShowOnlyTitle: Boolean get() = showOnlyTitle
    val isLoading: Boolean get() = loading
}
