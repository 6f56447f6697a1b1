/*
 * Holds pre- and post-recording padding in seconds, read by Gson from the "pre" and "post" JSON
 * keys, and implements Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.lanvonex.lpvr.offline.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LpvrPaddingInfo(
    @SerializedName("pre") val preInSec: Int,
    @SerializedName("post") val postInSec: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes pre then post, and createFromParcel reads in that same order, so both methods must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(preInSec)
        out.writeInt(postInSec)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LpvrPaddingInfo> = object : Parcelable.Creator<LpvrPaddingInfo> {
            // Kotlin evaluates arguments left to right, so the first readInt fills preInSec.
            override fun createFromParcel(parcel: Parcel): LpvrPaddingInfo =
                LpvrPaddingInfo(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<LpvrPaddingInfo?> = arrayOfNulls(size)
        }
    }
}
