package device

/**
 * Checks the values the platform reports about the device (e.g. [android.os.Build.MODEL]), which
 * may be missing on some devices.
 */
class DeviceInfo private constructor() {

    /**
     * Whether the device reported the given [value] at all.
     */
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    companion object {
        private val INSTANCE = DeviceInfo()

        @JvmStatic
        fun getInstance(): DeviceInfo = INSTANCE
    }
}
