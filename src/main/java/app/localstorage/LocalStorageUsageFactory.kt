/*
 * Measures how full a mounted storage path is and packages the result as a LocalStorageUsage.
 * StatFs gives total and available bytes, ByteSizeFormatter turns the used and total byte counts
 * into text, and StringResolver puts both into one localized details string. The work runs inside
 * Single.create, so it repeats on each subscription. A throw from StatFs reaches subscribers as an
 * error.
 */
package app.localstorage

import android.os.StatFs
import app.core.ByteSizeFormatter
import app.data.StringResolver
import io.reactivex.Single
import mg.telma.tvplay.R
import java.io.File

class LocalStorageUsageFactory(
    private val binaryFormatter: ByteSizeFormatter,
    private val stringProvider: StringResolver
) {
    fun create(path: String, friendlyName: String): Single<LocalStorageUsage> =
        Single.create { emitter ->
            val mountedHDDPath = File(path)
            val mountedHDDFileStats = StatFs(mountedHDDPath.path).run {
                val usedBytes = totalBytes - availableBytes
                // Infix `to` groups from the left, giving ((percent to usedText) to totalText).
                // For example, total 1000 and available 250 give used 750, which is 75.0 percent.
                usedBytes.toFloat() / totalBytes.toFloat() * 100 to binaryFormatter.format(usedBytes) to binaryFormatter.format(totalBytes)
            }
            // The first half of the nested pair is destructured into the percentage and the
            // formatted used size.
            val (usedSpacePercentage, usedSpace) = mountedHDDFileStats.first
            val totalSpace = mountedHDDFileStats.second
            val totalSpaceStringRepresentation = stringProvider.getFormattedString(R.string.settings_local_storage_usage, usedSpace, totalSpace)
            emitter.onSuccess(LocalStorageUsage(friendlyName, totalSpaceStringRepresentation, usedSpacePercentage))
        }

}
