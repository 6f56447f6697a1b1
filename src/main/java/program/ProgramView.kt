package program

import recording2.RecordingView

/**
 * View of a program's recording actions: the recording messages and dialogs, and the undo hint
 * shown after a channel was removed from the favorites.
 */
interface ProgramView : RecordingView {
    fun showUndo(message: String, onUndoCallback: () -> Unit)
}
