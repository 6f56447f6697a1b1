/*
 * Describes an HbbTV application by id, control code and URL, read from JSON through Gson field
 * names and passed between Android components as a Parcelable.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HbbTvApp(
    @SerializedName("application_id")
    val applicationId: Int,
    @SerializedName("application_control_code")
    val applicationControlCode: Int,
    @SerializedName("url")
    val url: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(applicationId)
        out.writeInt(applicationControlCode)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HbbTvApp> {
            // Reads the fields in the order writeToParcel writes them, two ints and then the URL
            // string, so changing either order alone corrupts the values. A null URL makes the !!
            // throw.
            override fun createFromParcel(parcel: Parcel) = HbbTvApp(
                parcel.readInt(), // applicationId
                parcel.readInt(), // applicationControlCode
                parcel.readString()!!, // url
            )

            override fun newArray(size: Int) = arrayOfNulls<HbbTvApp>(size)
        }
    }
}
