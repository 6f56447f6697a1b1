/*
 * Holds one playback quality option, parsed from JSON by Gson's field names and passed between
 * Android components as a Parcelable. The level gives the HD and UHD flags, and the availability
 * together with the Wi-Fi state decides whether the option can be played. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Quality(

    @SerializedName("title")
    val title: String,

    @SerializedName("logo_token")
    val logoToken: String,

    @SerializedName("level")
    val level: QualityLevel,

    @SerializedName("availability")
    val availability: Availability,

    @SerializedName("drm_required")
    val isDrmRequired: Boolean,

    @SerializedName("stream_types")
    val streamTypeList: List<StreamType>
) : Parcelable {

    val isHd: Boolean
        get() = QualityLevel.HD == level

    val isUhd: Boolean
        get() = QualityLevel.UHD == level

    /**
     * Three availability values count as available whatever the network is. NEEDS_WIFI counts only
     * when isWifiAvailable is true, so NEEDS_WIFI with false gives false. Any value not listed
     * here, such as UNKNOWN, always gives false.
     */
    fun isAvailable(isWifiAvailable: Boolean): Boolean {
        return Availability.AVAILABLE == availability
                || Availability.NEEDS_INTERNAL_NETWORK == availability
                || Availability.PVR_ONLY == availability
                || isWifiAvailable && Availability.NEEDS_WIFI == availability
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(logoToken)
        writeSerializable(level)
        writeSerializable(availability)
        writeInt((if (isDrmRequired) 1 else 0))
        writeTypedList(streamTypeList)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Quality> = object : Parcelable.Creator<Quality> {
            override fun createFromParcel(source: Parcel): Quality = Quality(source)
            override fun newArray(size: Int): Array<Quality?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Null strings become empty, an enum
     * that is missing or of the wrong type becomes UNKNOWN, and a null list becomes empty. Only
     * the int 1 reads as DRM required.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readSerializable() as? QualityLevel ?: QualityLevel.UNKNOWN,
        source.readSerializable() as? Availability ?: Availability.UNKNOWN,
        1 == source.readInt(),
        source.createTypedArrayList(StreamType.CREATOR) ?: arrayListOf()
    )
}
