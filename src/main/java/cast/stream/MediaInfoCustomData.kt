/*
 * JSON payload holding the watch info, the license and VAST URLs, and a version that defaults to
 * 1.
 */
package cast.stream

import com.google.gson.annotations.SerializedName

data class MediaInfoCustomData(
    @SerializedName("watchInfo")
    val watchInfo: WatchInfo,

    @SerializedName("licenseUrl")
    val licenseUrl: String?,

    @SerializedName("vastUrl")
    val vastUrl: String?,

    @SerializedName("version")
    val version: Float = 1f,
) {
    companion object
}
