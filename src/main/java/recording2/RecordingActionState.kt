/*
 * Pairs one recording button icon with the list of actions the sheet offers, in list order. Being
 * a data class, two states are equal when their icons match and their action lists hold equal
 * elements in the same order. Callers can change the list in place.
 */
package recording2

/**
 * State of a program's recording button and the actions its bottom sheet offers.
 */
data class RecordingActionState(
    val buttonIcon: RecordingButtonIcon,
    val actions: MutableList<RecordingAction>
) {

    /**
     * Each mix of mark, stacking and playing is its own constant rather than a set of flags, so
     * adding a variant means adding values here.
     */
    enum class RecordingButtonIcon {
        PLUS,
        PLUS_STACKED,
        CHECKMARK,
        CHECKMARK_PLAYING,
        CHECKMARK_STACKED,
        CHECKMARK_STACKED_PLAYING
    }

    /**
     * Record and cancel actions exist per program, episode and series, and the two disabled record
     * entries are separate values.
     */
    enum class RecordingAction {
        RECORD_PROGRAM,
        CANCEL_RECORDING,
        CANCEL_RECORDING_PLAYING,
        RECORD_EPISODE,
        CANCEL_EPISODE,
        CANCEL_EPISODE_PLAYING,
        RECORD_SERIES,
        CANCEL_SERIES,
        ADD_TO_FAVORITES,
        REMOVE_FROM_FAVORITES,
        RECORD_PROGRAM_DISABLED_REASON_LEGAL,
        RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT
    }
}
