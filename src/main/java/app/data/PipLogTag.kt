/*
 * Shares PipController's simple class name as the log tag for PiP errors.
 */
package app.data

object PipLogTag {
    val tag = PipController::class.java.simpleName
}
