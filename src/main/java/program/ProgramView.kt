package program

import recording2.RecordingView

/** View of a program's recording actions, plus the undo hint after a channel left the favorites. */
interface ProgramView : RecordingView {
    fun showUndo(message: String, onUndoCallback: () -> Unit)
}
