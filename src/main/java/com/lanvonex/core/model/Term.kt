/*
 * Carries the terms under which one video can be accessed, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order, because a Parcel is read by position. Nullable enums
 * and timestamps get an int flag, 0 for null and 1 for present, before their value.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** defines how a certain video can be accessed */
data class Term(
    @SerializedName("drm_required")
    val drmRequired: Boolean,
    /** which kind of quality is offered */
    @SerializedName("quality")
    val quality: VodQuality?,
    /** price of the video */
    @SerializedName("price")
    val price: String?,
    /** length in seconds
     * how long the user has access to the video after the renting was activated
     * */
    @SerializedName("rental_period_in_seconds")
    val rentalPeriodInSeconds: Int,
    /** which kind of type is this term */
    @SerializedName("vod_type")
    val vodType: VodType?,
    @SerializedName("video_token")
    val videoToken: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("published_until")
    val publishedUntilTimestampInSeconds: Long?,
    @SerializedName("published_from")
    val publishedFromTimestampInSeconds: Long?,
    @SerializedName("subscription_sku")
    val subscriptionSku: String?,
    @SerializedName("subscription_name")
    val subscriptionName: String?
) : Parcelable {
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added or reordered here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0 and read back as "not 0".
        out.writeInt(if (drmRequired) 1 else 0)
        // For example, a null quality writes only 0, so the reader sees 0 and reads no name
        // string; otherwise the enum name is written and later restored with valueOf.
        if (quality == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(quality.name)
        }
        // Nullable strings need no flag, since writeString records null itself.
        out.writeString(price)
        out.writeInt(rentalPeriodInSeconds)
        if (vodType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(vodType.name)
        }

        out.writeString(videoToken)
        out.writeString(token)
        // writeLong cannot carry null, so the flag marks absence.
        if (publishedUntilTimestampInSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(publishedUntilTimestampInSeconds)
        }
        if (publishedFromTimestampInSeconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(publishedFromTimestampInSeconds)
        }
        out.writeString(subscriptionSku)
        out.writeString(subscriptionName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Term> = object : Parcelable.Creator<Term> {
            override fun createFromParcel(parcel: Parcel): Term = Term(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else VodQuality.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else VodType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<Term?> {
                return arrayOfNulls(size)
            }
        }
    }
}
