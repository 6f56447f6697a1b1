package player.controls

/** Progress of a recording; seekable only when replay is allowed for it. */
class RecordingControlMode(replayAllowed: Boolean) : ControlMode(isSeekable = replayAllowed)
