/*
 * Supplies formatted time and UTC offset; the companion receives factory extensions such as
 * createTimestampProvider.
 */
package tracking.util

interface TimestampProvider {

    val formattedTime: String

    val utcOffsetMinutes: Int

    companion object
}
