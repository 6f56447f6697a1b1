package player.controls

/**
 * How the progress bar of the player behaves for what plays: whether the user can seek in it and
 * whether it shows the markers of ad breaks.
 */
open class ControlMode(
    val isSeekable: Boolean,
    val hasMarkers: Boolean = false
)
