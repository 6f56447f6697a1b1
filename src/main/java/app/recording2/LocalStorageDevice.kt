/*
 * Describes a storage device by serial number, path, friendly name and minutes left and maximum,
 * exposing only the path and friendly name. equals compares all five fields and accepts nulls.
 * hashCode combines the same fields, so equal devices hash alike, but it requires all three
 * strings to be set.
 */
package app.recording2

class LocalStorageDevice {

    private var serialNumber: String? = null

    private var path: String? = null

    private var friendlyName: String? = null

    private var minutesLeft: Long = 0

    private var minutesMax: Long = 0

    fun getPath(): String? {
        return path
    }

    fun getFriendlyName(): String? {
        return friendlyName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LocalStorageDevice) return false

        if (serialNumber != other.serialNumber) return false
        if (path != other.path) return false
        if (friendlyName != other.friendlyName) return false
        if (minutesLeft != other.minutesLeft) return false
        return minutesMax == other.minutesMax

    }

    override fun hashCode(): Int {
        // serialNumber, path and friendlyName must be non-null here, or the !! throws
        // NullPointerException.
        var result = serialNumber!!.hashCode()
        result = 31 * result + path!!.hashCode()
        result = 31 * result + friendlyName!!.hashCode()
        // A Long hashes to its two 32-bit halves XORed, so 120 minutes contributes 120.
        result = 31 * result + minutesLeft.hashCode()
        result = 31 * result + minutesMax.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocalStorageDevice(" +
                "serialNumber=" + serialNumber +
                ", path=" + path +
                ", friendlyName=" + friendlyName +
                ", minutesLeft=" + minutesLeft +
                ", minutesMax=" + minutesMax +
                ')'.toString()
    }
}
