package io.pipes

/**
 * Declares Input as a sealed subtype of Output, and thus of Channel2.
 */
sealed interface Input : Output
