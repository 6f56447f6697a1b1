/*
 * Holds the icon and the set of program-detail actions for one view state, with equality, hashing
 * and text output written out by hand over all eight constructor properties. Two instances with
 * the same values compare equal and hash alike, so code holding these states can tell whether a
 * new state differs from the previous one.
 */
package app.actions

import ui.action.NoAction
import ui.action.OpenProgramDetailsAction

class ActionsViewState(
    val actionIcon: Int? = null,
    val actionIconHighlighted: Boolean = false,
    val primaryAction: OpenProgramDetailsAction = NoAction,
    val secondaryAction: OpenProgramDetailsAction = NoAction,
    val isOnlyRecordingActionEnable: Boolean = false,
    val recordingAction: OpenProgramDetailsAction = NoAction,
    val defaultAction: OpenProgramDetailsAction = NoAction,
    val replayAction: OpenProgramDetailsAction? = null
) {
    /**
     * Compares every property with ==, so actions are matched by their own equals, and a null
     * replayAction equals only another null.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ActionsViewState -> false
        else -> {
            actionIcon == other.actionIcon
                    && actionIconHighlighted == other.actionIconHighlighted
                    && primaryAction == other.primaryAction
                    && secondaryAction == other.secondaryAction
                    && isOnlyRecordingActionEnable == other.isOnlyRecordingActionEnable
                    && recordingAction == other.recordingAction
                    && defaultAction == other.defaultAction
                    && replayAction == other.replayAction
        }
    }

    /**
     * Folds each property into the result with factor 31, booleans as 1 or 0 and nulls as 0; for
     * example actionIcon 5 starts the result at 5, and an unhighlighted icon then gives 31 * 5 + 0
     * = 155.
     */
    override fun hashCode(): Int {
        var result = actionIcon?.hashCode() ?: 0
        result = 31 * result + (if (actionIconHighlighted) 1 else 0)
        result = 31 * result + primaryAction.hashCode()
        result = 31 * result + secondaryAction.hashCode()
        result = 31 * result + (if (isOnlyRecordingActionEnable) 1 else 0)
        result = 31 * result + recordingAction.hashCode()
        result = 31 * result + defaultAction.hashCode()
        result = 31 * result + (replayAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionsViewState(actionIcon=$actionIcon, actionIconHighlighted=$actionIconHighlighted, " +
                "primaryAction=$primaryAction, secondaryAction=$secondaryAction, " +
                "isOnlyRecordingActionEnable=$isOnlyRecordingActionEnable, recordingAction=$recordingAction, " +
                "defaultAction=$defaultAction, replayAction=$replayAction)"
    }
}
