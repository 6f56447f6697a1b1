/*
 * Points to another piece of content by id and optional TeasableType, with hand-written Parcelable
 * code that stores the type as its serialized string.
 */
package com.lanvonex.core.model.programinfo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.TeasableType

data class ConnectedContent(
        @SerializedName("content_id") val id: String,
        @SerializedName("content_type") val type: TeasableType?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A null type is written as a null string, which the parcel constructor passes to
        // TeasableType.find.
        parcel.writeString(type?.serialized)
    }

    companion object CREATOR : Parcelable.Creator<ConnectedContent> {
        override fun createFromParcel(parcel: Parcel) = ConnectedContent(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ConnectedContent>(size)
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a null id string makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            TeasableType.find(parcel.readString()))
}
