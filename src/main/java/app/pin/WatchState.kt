package app.pin

/**
 * The state of the youth protection PIN input, as the player and cast controls name it.
 */
typealias WatchState = PinInputState
