/*
 * Callback pair through which an implementer is told of play and stop events.
 */
package app.callbacks

interface StateListener {
    fun onPlay()

    fun onStop()
}
