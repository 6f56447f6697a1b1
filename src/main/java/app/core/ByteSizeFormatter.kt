/*
 * Formats a signed byte count with 1024-based units and two decimals in the UK locale, so the
 * decimal mark is always a dot; e.g. 1048524 B gives 1023.95 KB, and one byte more gives 1.00 MB.
 */
package app.core

import java.util.Locale
import kotlin.math.abs

class ByteSizeFormatter {

    fun format(byteCount: Long): String {
        // abs(Long.MIN_VALUE) stays negative, so that value is mapped to MAX_VALUE and lands in
        // the EB branch.
        val absB = if (byteCount == Long.MIN_VALUE) Long.MAX_VALUE else abs(byteCount)
        val value = when {
            absB < 1024L -> return "$byteCount B"
            absB <= 1048524L -> "%.2f KB".format(Locale.UK, byteCount / 1024.0)
            absB <= 1073689395L -> "%.2f MB".format(Locale.UK, byteCount / 1048576.0)
            absB <= 1099457940684L -> "%.2f GB".format(Locale.UK, byteCount / 1073741824.0)
            absB <= 1125844931261235L -> "%.2f TB".format(Locale.UK, byteCount / 1099511627776.0)
            absB <= 1152865209611504844L -> "%.2f PB".format(
                Locale.UK, (byteCount shr 10) / 1099511627776.0
            )

            else -> "%.2f EB".format(Locale.UK, (byteCount shr 20) / 1099511627776.0)
        }

        return value
    }
}
