package app.pin

/**
 * Default state used as the initial state for the PIN input
 **/
object Initial : PinInputState()
