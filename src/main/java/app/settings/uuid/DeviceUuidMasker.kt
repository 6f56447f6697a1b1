/*
 * Turns the stored device UUID into a display form that keeps at most its last eight characters,
 * left-padded with asterisks to twelve and split into space-separated groups of four.
 */
package app.settings.uuid

import app.base.AppPreferences

class DeviceUuidMasker(private val appPrefs: AppPreferences) {
    fun getMaskedUuid(): String {
        var lowerUuid = appPrefs.uuid

        // For example, a 16-character UUID ending in 23456789 gives "**** 2345 6789", and a
        // 3-character "abc" gets nine asterisks, giving "**** **** *abc".
        if (lowerUuid.length >= LOWER_DEVICE_ID_LENGTH) {
            lowerUuid = lowerUuid.substring(lowerUuid.length - LOWER_DEVICE_ID_LENGTH, lowerUuid.length)
        }

        val masking = "*"
        for (i in 0 until MASKED_ID_LENGTH - lowerUuid.length) {
            lowerUuid = masking + lowerUuid
        }

        // Format into groups of 4 separated by space (example: "**** 0123 4567")
        return lowerUuid.chunked(CHUNK_SIZE).joinToString(" ")
    }

    companion object {
        private const val CHUNK_SIZE = 4
        private const val LOWER_DEVICE_ID_LENGTH = 8
        private const val MASKED_ID_LENGTH = 12
    }
}
