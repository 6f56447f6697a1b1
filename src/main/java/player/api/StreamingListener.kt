package player.api

/**
 * Listens to the stream that a player, the local one or a cast receiver, plays: its start,
 * pauses for ads, errors, the end of its content and the positions of its ad breaks.
 */
interface StreamingListener {

    /** The content stopped for an ad break. */
    fun onStreamPaused()

    /** The content goes on after an ad break. */
    fun onStreamResumed()

    /** The content played to its end. */
    fun onContentComplete()

    /** The stream failed, or the content (re)started after ads. */
    fun onStreamError()

    /** The player is prepared and its tracks are selected. */
    fun onPlayerReady()

    /** The player that plays the stream was attached; [playerControl] controls it from now on. */
    fun onPlayerTypeChanged(playerControl: Player2)

    /** The ad breaks of the stream, each as a fraction (0..1) of its duration. */
    fun onAvailableSpeeds(adBreakPositions: List<Float>)

    /** The player waits for data. */
    fun onBuffering()

    /** The stream started or its tracks changed. */
    fun onStreamStarted2()
}
