package player.controls

/** The control shows and can be used. */
object VisibleControlState : ControlState(isVisible = true, isEnabled = true, label = null)
