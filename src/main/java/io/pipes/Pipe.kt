package io.pipes

/**
 * Declares sealed Pipe and its nested PipeEnd, both extending Channel2 directly.
 */
sealed interface Pipe : Channel2 {
    sealed interface PipeEnd : Channel2
}
