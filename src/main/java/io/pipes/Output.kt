package io.pipes

/**
 * Declares Output as a sealed, member-less sub-interface of Channel2.
 */
sealed interface Output : Channel2
