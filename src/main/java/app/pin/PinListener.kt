package app.pin

/**
 * Callback for PIN entry outcomes: completion without data, or an error with a message.
 */
interface PinListener {
    fun onPinComplete()
    fun onPinError(message: String)
}
