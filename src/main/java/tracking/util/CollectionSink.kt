/*
 * Describes an item buffer that accepts items and can be counted, read back or cleared.
 */
package tracking.util

interface CollectionSink<T> {

    val count: Int

    fun addAndNotify(item: T, listener: () -> Unit)

    fun addAllItems(events: List<T>): Boolean

    fun clear()

    fun isEmpty(): Boolean

    fun asList(): List<T>
}
