/*
 * Declares an empty class whose empty companion object can receive extension functions.
 */
package tracking.util

class TimestampConstants {

    companion object
}
