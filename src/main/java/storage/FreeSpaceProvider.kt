/*
 * Reports the free bytes on the data directory's filesystem, or null when StatFs rejects the path.
 */
package storage

import android.os.Environment
import android.os.StatFs

class FreeSpaceProvider {

    private fun createStatFs(): StatFs? {
        var statFs: StatFs? = null
        try {
            // A new StatFs is created on each call, so every result reflects the current state.
            statFs = StatFs(Environment.getDataDirectory().path)
        } catch (e: IllegalArgumentException) {
            // Makes sure that in any case nothing shall fail.
        }
        return statFs
    }

    fun getFreeSpace(): Long? {
        val statFs = createStatFs()
        return statFs?.freeBytes
    }
}
