package player.controls

/** The control shows but cannot be used; [reason] tells why, or is null when nothing is said. */
class ControlLabelState(reason: String? = null) : ControlState(isVisible = true, isEnabled = false, label = reason)
