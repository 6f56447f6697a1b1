/*
 * Keeps Fresco memory trimmables in a list and forwards each trim request to every registered one,
 * in registration order.
 */
package memory

import com.facebook.common.memory.MemoryTrimType
import java.util.LinkedList
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry

class MemoryTrimRegistry(
) : MemoryTrimmableRegistry {

    private val trimmables: MutableList<MemoryTrimmable> = LinkedList()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        this.trimmables.add(trimmable)
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        // remove drops only the first equal entry, so a trimmable registered twice stays
        // registered once.
        this.trimmables.remove(trimmable)
    }

    /**
     * Only trimming holds this lock; registering and unregistering change the list outside it.
     */
    @Synchronized
    fun trimMemory(trimType: MemoryTrimType) {
        trimmables.forEach { it.trim(trimType) }
    }
}
