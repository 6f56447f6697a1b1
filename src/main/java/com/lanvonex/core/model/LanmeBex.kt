/*
 * Holds a record whose fields Gson fills from the JSON keys named in each SerializedName
 * annotation, and flattens it into an Android Parcel so it can be passed between components. The
 * secondary constructor and writeToParcel handle the eighteen fields in the same sequence, because
 * a Parcel is read back positionally. CREATOR rebuilds instances by handing the parcel to that
 * constructor.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanmeBex(
        @SerializedName("caption_language_code")
        val subtitlesLanguageCode: String?,
        @SerializedName("ordered")
        val ordered: Boolean?,
        @SerializedName("order_id")
        val orderId: Long?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("vod_type")
        val vodType: VodType?,
        @SerializedName("video_token")
        val videoToken: String?,
        @SerializedName("rental_period_in_seconds")
        val rentalPeriodInSeconds: Long?,
        @SerializedName("ordered_at")
        val orderedAtTimestamp: Long?,
        @SerializedName("quality")
        val vodQuality: VodQuality?,
        @SerializedName("audio_language_code")
        val audioLanguageCode: String?,
        @SerializedName("ordered_until")
        val orderedUntilTimestamp: Long?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("expired")
        val expired: Boolean?,
        @SerializedName("teasable_id")
        val teasableId: String,
        @SerializedName("term_token")
        val termToken: String?,
        @SerializedName("teasable_type")
        val teasableType: TeasableType,
        @SerializedName("position")
        val positionInSeconds: Long?,
        @SerializedName("drm_required")
        val drmRequired: Boolean?
) : Parcelable {
    /**
     * Reads fields in exactly the sequence writeToParcel writes them, so adding or reordering a
     * field on only one side shifts every later read. Boxed values use readValue so that a written
     * null comes back as null, and a null teasableId string becomes empty to satisfy its non-null
     * type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            VodType.fromSerialized(parcel.readInt()),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            VodQuality.fromSerialized(parcel.readInt()),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString() ?: "",
            parcel.readString(),
            TeasableType.find(parcel.readString()),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitlesLanguageCode)
        parcel.writeValue(ordered)
        parcel.writeValue(orderId)
        parcel.writeString(price)
        // writeInt cannot carry null, so a null vodType is stored as the UNKNOWN code, and on
        // reading VodType.fromSerialized receives that code rather than null.
        parcel.writeInt(vodType?.serialized ?: VodType.UNKNOWN.serialized)
        parcel.writeString(videoToken)
        parcel.writeValue(rentalPeriodInSeconds)
        parcel.writeValue(orderedAtTimestamp)
        // Same rule as vodType: a null quality is written as the UNKNOWN code.
        parcel.writeInt(vodQuality?.serialized ?: VodQuality.UNKNOWN.serialized)
        parcel.writeString(audioLanguageCode)
        parcel.writeValue(orderedUntilTimestamp)
        parcel.writeString(title)
        parcel.writeValue(expired)
        parcel.writeString(teasableId)
        parcel.writeString(termToken)
        // teasableType is non-null, so its serialized string is written directly and
        // TeasableType.find maps it back when reading.
        parcel.writeString(teasableType.serialized)
        parcel.writeValue(positionInSeconds)
        parcel.writeValue(drmRequired)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanmeBex> {
        override fun createFromParcel(parcel: Parcel): LanmeBex {
            return LanmeBex(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<LanmeBex?> {
            return arrayOfNulls(size)
        }
    }

}
