/*
 * Holds one series teaser entry that Gson builds from JSON and that travels between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesTeasable (
    @SerializedName("cid") val cid: String,
    @SerializedName("tv_series_id") val seriesId: Int,
    @SerializedName("image_token") val imageToken: String?,
    @SerializedName("title") val title: String,
    @SerializedName("text") val subTitle: String,
    @SerializedName("recordings_only") val recordingsOnly: Boolean,
    @SerializedName("series_recording_eligible") val dalnoVikEligible: Boolean
) : Parcelable {

    /**
     * A null string read for cid, title or text becomes an empty string, while imageToken stays
     * nullable. Each boolean is one byte, and any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cid)
        writeInt(seriesId)
        writeString(imageToken)
        writeString(title)
        writeString(subTitle)
        writeByte(if (recordingsOnly) 1 else 0)
        writeByte(if (dalnoVikEligible) 1 else 0)
    }

    /**
     * The Android framework looks up this companion, named CREATOR, to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<SeriesTeasable> {
        override fun createFromParcel(parcel: Parcel) = SeriesTeasable(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SeriesTeasable>(size)
    }
}
