package player.controls

/** The control does not show. */
object HiddenControlState : ControlState(isVisible = false, isEnabled = false, label = null)
