/*
 * Collects items in a delegated mutable list, signalling a listener rather than trimming items
 * when capacity is reached.
 */
package tracking.util

class BoundedList<T>(private val capacity: Int) : MutableList<T> by mutableListOf(), CollectionSink<T> {

    override val count: Int
        get() = size

    override fun addAndNotify(item: T, listener: () -> Unit) {
        add(item)
        // Uses >=, so the listener runs again on every later add until the list is cleared.
        if (size >= capacity) {
            listener()
        }
    }

    override fun addAllItems(events: List<T>) = addAll(events)

    override fun asList(): List<T> = this
}
