/*
 * Holds one recording as parsed from JSON by Gson and carried as a Parcelable, keeping start and
 * end as raw strings. toRecordingInfo turns it into RecordingInfo and parses those strings into
 * millis with ProgramDateFormatter. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.util.ProgramDateFormatter

data class RecordingInfoResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("cid")
    val cid: String?,

    @SerializedName("start")
    val start: String?,

    @SerializedName("end")
    val end: String?,

    @SerializedName("program_id")
    val programId: Long,

    @SerializedName("title")
    val title: String?,

    @SerializedName("episode_title")
    val subtitle: String?,

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("partial")
    val isPartial: Boolean,

    @SerializedName("level")
    val level: String?,

    @SerializedName("image_token")
    val imageToken: String?,

    @SerializedName("tv_series_id")
    val seriesId: Int,

    @SerializedName("series_recording_eligible")
    val isDalnoVikEligible: Boolean,

    val expiration: String
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them. Each boolean comes back from
     * one byte, where any nonzero value is true. A null expiration becomes an empty string because
     * that property is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    /**
     * Passes every field through unchanged except start and end, which are parsed into millis. How
     * a null or malformed date string is handled is decided by ProgramDateFormatter.
     */
    fun toRecordingInfo() =
        RecordingInfo(
            id,
            cid,
            ProgramDateFormatter.parseMillis(start),
            ProgramDateFormatter.parseMillis(end),
            programId,
            title,
            subtitle,
            imageUrl,
            isPartial,
            level,
            imageToken,
            seriesId,
            isDalnoVikEligible,
            expiration
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(cid)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeLong(programId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeByte(if (isPartial) 1 else 0)
        parcel.writeString(level)
        parcel.writeString(imageToken)
        parcel.writeInt(seriesId)
        parcel.writeByte(if (isDalnoVikEligible) 1 else 0)
        parcel.writeString(expiration)
    }

    override fun describeContents() = 0

    /**
     * The companion object itself is named CREATOR, which is the name the Parcelable framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<RecordingInfoResponse> {
        override fun createFromParcel(parcel: Parcel) = RecordingInfoResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RecordingInfoResponse>(size)
    }
}
