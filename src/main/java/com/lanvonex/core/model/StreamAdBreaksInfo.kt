/*
 * Holds ad-break and promo timestamps from JSON together with two local playback flags, and is
 * Parcelable so it can move between Android components. The parcel constructor reads fields in the
 * same order that writeToParcel writes them.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StreamAdBreaksInfo(
    @SerializedName("start") val adBreakStart: Long? = null,
    @SerializedName("ads_end") val adBreakEnd: Long? = null,
    @SerializedName("promo_start") val promoStart: Long? = null,
    @SerializedName("end") val promoEnd: Long? = null,
    val isPlayed: Boolean = false,
    val isAdditionalAdPlayed: Boolean = false,
) : Parcelable {
    /**
     * readValue keeps nulls, so an absent timestamp comes back as null. A flag is true only when
     * its int is exactly 1, for example 1 gives true and 2 gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readInt() == 1,
        parcel.readInt() == 1
    )

    /**
     * When the parcel is null, nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeValue(adBreakStart)
        parcel?.writeValue(adBreakEnd)
        parcel?.writeValue(promoStart)
        parcel?.writeValue(promoEnd)
        parcel?.writeInt(if (isPlayed) 1 else 0)
        parcel?.writeInt(if (isAdditionalAdPlayed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this companion by the name CREATOR. newArray gives an array of nulls for
     * the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<StreamAdBreaksInfo> {
        override fun createFromParcel(parcel: Parcel): StreamAdBreaksInfo {
            return StreamAdBreaksInfo(parcel)
        }

        override fun newArray(size: Int): Array<StreamAdBreaksInfo?> {
            return arrayOfNulls(size)
        }
    }
}
