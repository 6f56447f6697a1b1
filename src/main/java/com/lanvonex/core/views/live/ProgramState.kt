package com.lanvonex.core.views.live

/**
 * Current state of a program compared to the current time.
 */
enum class ProgramState {
    /**
     * Is after current time.
     */
    FUTURE,

    /**
     * Includes current time.
     */
    IN_PROGRESS,

    /**
     * Is before current time.
     */
    PASSED,

    /**
     * State is not known.
     */
    UNKNOWN,
}
