/*
 * Holds TrackingDispatcher's simple class name, which the dispatcher uses as its debug log tag.
 */
package app.tracking

object DispatcherTag {
    val tag = TrackingDispatcher::class.java.simpleName
}
