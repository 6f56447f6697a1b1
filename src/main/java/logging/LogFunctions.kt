package logging

/**
 * Logs [message] under [tag] as an error and reports it to the crash reporter, like [Logger.logError].
 */
fun logError(tag: String, message: String) {
    Logger.logError(tag, message)
}
