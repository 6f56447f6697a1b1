/*
 * Serializable recorder record whose fields are mapped by Gson from the JSON keys given in
 * SerializedName. Only the id and the default flag are exposed. equals and hashCode cover all four
 * fields, so two records match only when id, status, name and default flag all agree.
 */
package app.recording2

import com.google.gson.annotations.SerializedName
import com.lanvonex.lpvr.localrecording.model.RecorderStatus
import java.io.Serializable

class LocalRecorderInfo : Serializable {

    @SerializedName("recorder_id")
    private var recorderId: Long = 0

    @SerializedName("status")
    private var recorderStatus: RecorderStatus? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("is_default")
    private var isDefault: Boolean = false

    fun getRecorderId(): Long {
        return recorderId
    }

    fun isDefault(): Boolean {
        return isDefault
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalRecorderInfo) return false
        // The !is check above guarantees a non-null LocalRecorderInfo, so the following !! cannot
        // fail.
        val that = other as LocalRecorderInfo?
        if (recorderId != that!!.recorderId) return false
        // Status is compared by reference identity, not by equals.
        if (recorderStatus !== that.recorderStatus) return false
        // Null-safe name check: two null names match, and a null name never matches a non-null
        // one.
        if (if (name != null) name != that.name else that.name != null) return false
        return isDefault == that.isDefault
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field; id 5, null status, null name and
        // false give 5, 155, 4805, then 148955.
        var result = recorderId.hashCode()
        result = 31 * result + (if (recorderStatus != null) recorderStatus!!.hashCode() else 0)
        result = 31 * result + if (name != null) name!!.hashCode() else 0
        result = 31 * result + if (isDefault) 1 else 0
        return result
    }

    override fun toString(): String {
        return "LocalRecorderInfo(" +
                "recorderId=" + recorderId +
                ", recorderStatus=" + recorderStatus +
                ", name=" + name +
                ", isDefault=" + isDefault +
                ')'.toString()
    }
}
