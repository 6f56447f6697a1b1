package session.parse

import com.google.gson.annotations.SerializedName

/**
 * Holds a Gson-mapped replay record read from single-letter JSON keys; absent keys leave the
 * fields null, and available stays false.
 */
class ReplayInfoJson {

    @SerializedName("a")
    var replayId: String? = null

    @SerializedName("b")
    var programTitle: String? = null

    @SerializedName("c")
    var available: Boolean = false

    @SerializedName("d")
    var startTime: Long? = null

    @SerializedName("e")
    var endTime: Long? = null

    @SerializedName("f")
    var duration: Long? = null

}
