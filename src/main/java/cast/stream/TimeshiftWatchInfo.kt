/*
 * Serializes cid, registration time and allowed offset, tagged Timeshift. CustomDataFactory
 * supplies the offset in seconds.
 */
package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

data class TimeshiftWatchInfo(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("registeredAtTime")
    val registeredAtTime: Int,
    @SerializedName("allowedOffset")
    val allowedOffset: Long
) : WatchInfo(CastStreamType.Timeshift)
