package player.controls

/** Progress of content that is played on demand: seekable, without ad markers. */
object ControlModeDefaults : ControlMode(isSeekable = true)
