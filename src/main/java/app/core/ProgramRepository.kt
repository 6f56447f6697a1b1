package app.core

import java.util.Timer

/**
 * Creates the [Timer]s on which the player controls schedule their progress updates.
 */
class ProgramRepository {

    fun createTimer(isDaemon: Boolean): Timer = Timer(isDaemon)
}
