/*
 * Channel record parsed by Gson and passed between Android components as a Parcelable. Qualities
 * sit outside the constructor, grow through addQuality, and are parcelled last, after the
 * constructor fields. The parcel constructor must read fields in the exact order writeToParcel
 * writes them.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Channel(
    val _id: Long,
    val title: String,
    val cid: String,
    @SerializedName("recording") val isRecordingAvailable: Boolean,
    val groupName: String,
    val favoriteOrder: Int = 0,
    @SerializedName("number") val number: Int,
    @SerializedName("is_gt12bv") val isGt12BV: Boolean = false
) : Parcelable {

    /**
     * Outside the primary constructor, so equals, hashCode, copy and toString ignore it.
     */
    private var qualities: List<Quality> = emptyList()

    val qualityList: List<Quality> get() = qualities

    fun addQuality(quality: Quality) {
        // Builds a new list on each call, so lists already returned by qualityList stay unchanged.
        this.qualities = qualities.toMutableList().apply { add(quality) }
    }

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() == 1
    ) {
        // Reads the list that writeToParcel appends last; !! throws if it is absent.
        qualities = parcel.createTypedArrayList(Quality.CREATOR)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(title)
        parcel.writeString(cid)
        parcel.writeByte(if (isRecordingAvailable) 1 else 0)
        parcel.writeString(groupName)
        parcel.writeInt(favoriteOrder)
        parcel.writeInt(number)
        parcel.writeInt(if (isGt12BV) 1 else 0)
        parcel.writeTypedList(qualities)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
