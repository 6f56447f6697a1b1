package logging

/**
 * How long a timeshift buffer may grow, in milliseconds, for the free space left on the device.
 */
class MemoryDurationProvider {

    fun memoryDuration(freeSpace: Long): Long {
        val usableBytes = (freeSpace - RESERVED_BYTES).coerceAtLeast(0L)
        val duration = usableBytes / MAX_STREAM_BYTES_PER_SECOND * MILLIS_PER_SECOND
        return duration.coerceAtMost(MAX_DURATION_MS)
    }

    private companion object {
        /** Space left untouched for the system and the app's own files. */
        const val RESERVED_BYTES = 500L * 1024 * 1024

        /** Bytes a second of the highest quality stream takes (8 Mbit/s). */
        const val MAX_STREAM_BYTES_PER_SECOND = 1_000_000L

        const val MILLIS_PER_SECOND = 1000L

        /** The longest timeshift buffer the player keeps (3 hours). */
        const val MAX_DURATION_MS = 3L * 60 * 60 * 1000
    }
}
