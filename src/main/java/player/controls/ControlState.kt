package player.controls

/**
 * State of one of the player's controls: whether it shows, whether it can be used and the text
 * that tells why it cannot.
 */
sealed class ControlState(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val label: String?
)
