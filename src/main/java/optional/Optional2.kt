package optional

/**
 * A value that may be absent, for streams that cannot carry null, e.g. the playable being played
 * or nothing.
 */
class Optional2<T> private constructor(private val value: T?) {

    val isPresent: Boolean
        get() = value != null

    /** The value; null when it is absent, so check [isPresent] first. */
    @Suppress("UNCHECKED_CAST")
    fun get(): T = value as T

    override fun equals(other: Any?): Boolean = other is Optional2<*> && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = if (value != null) "Optional2[$value]" else "Optional2.absent"

    companion object {
        private val ABSENT = Optional2<Any>(null)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> absent(): Optional2<T> = ABSENT as Optional2<T>

        /** Same as [absent]. */
        @JvmStatic
        fun <T> empty(): Optional2<T> = absent()

        @JvmStatic
        fun <T> ofNullable(value: T?): Optional2<T> = if (value == null) absent() else Optional2(value)
    }
}
