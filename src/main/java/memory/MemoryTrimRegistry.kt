package memory

import com.facebook.common.memory.MemoryTrimType
import java.util.LinkedList
import memorytrim.Trimmable
import memorytrim.TrimmableRegistry

class MemoryTrimRegistry(
) : TrimmableRegistry {

    private val trimmables: MutableList<Trimmable> = LinkedList()

    override fun register(trimmable: Trimmable) {
        this.trimmables.add(trimmable)
    }

    @Synchronized
    fun trimMemory(trimType: MemoryTrimType) {
        trimmables.forEach { it.trim(trimType) }
    }
}
