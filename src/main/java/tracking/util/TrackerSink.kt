/*
 * Defines a message sink and two built-in sinks: one printing each message to standard output, one
 * discarding everything.
 */
package tracking.util

interface TrackerSink {

    fun write(message: String?)

    companion object {
        // Private, so callers reach it only through default().
        private val console = object : TrackerSink {
            override fun write(message: String?) {
                println(message)
            }
        }

        val noop = object : TrackerSink {
            override fun write(message: String?) {
            }
        }

        fun none(): TrackerSink = noop

        fun default(): TrackerSink = console
    }
}
