/*
 * Supplies Fresco bitmap memory cache limits: a byte size taken from the app's memory class, a cap
 * of 256 entries, and Int.MAX_VALUE for the remaining limits.
 */
package memory

import android.app.ActivityManager
import com.facebook.common.internal.Supplier as ValueSupplier
import com.facebook.imagepipeline.cache.MemoryCacheParams as BitmapCacheParams

class MemoryCacheParamsProvider(
    private val activityManager: ActivityManager
) : ValueSupplier<BitmapCacheParams> {

    companion object {
        private const val BYTES_PER_MEGABYTE: Int = 1048576
    }

    override fun get(): BitmapCacheParams {
        val maxMemory: Int = computeCacheSize()
        return BitmapCacheParams(maxMemory, 256, Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
    }

    /**
     * Chooses the memory cache size from the app's memory class.
     */
    private fun computeCacheSize(): Int {
        // memoryClass is in megabytes, so this converts it to bytes.
        val maxMemory: Int = minOf(activityManager.memoryClass * BYTES_PER_MEGABYTE, Int.MAX_VALUE)
        return when {
            // For example, memoryClass 48 is below 64 MB and gives 6 MB, and memoryClass 192 gives
            // 192 / 6 = 32 MB.
            maxMemory < 32 * BYTES_PER_MEGABYTE -> 4 * BYTES_PER_MEGABYTE
            maxMemory < 64 * BYTES_PER_MEGABYTE -> 6 * BYTES_PER_MEGABYTE
            else -> maxMemory / 6
        }
    }
}
