package app.watchbutton

/**
 * Defaults mean no watch button, with the replay and live buttons both hidden.
 */
data class WatchButtonsViewState(
    val watchButton: WatchButtonState? = null,
    val replayButtonVisible: Boolean = false,
    val watchLiveButtonVisible: Boolean = false,
)
