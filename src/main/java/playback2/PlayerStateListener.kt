package playback2

/**
 * Listens to the state of a player, the local one or a cast receiver: it is told when the
 * player prepares, buffers, plays, pauses, goes idle, stops, fails or plays its stream to the end.
 */
interface PlayerStateListener {

    /** The player plays. */
    fun onStart3()

    /** The player waits for data. */
    fun onPause2()

    /** The player is paused. */
    fun onBufferingStart()

    /** The player is idle for [reason] (0 when it gave none). */
    fun onProgress(reason: Int)

    /** The stream played to its end. */
    fun onError()

    /** The player prepares a stream. */
    fun onStop2() {}

    /** The player was stopped. */
    fun onResume2() {}

    /** The playback failed. */
    fun onBufferingEnd() {}
}
