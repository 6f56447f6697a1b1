/*
 * Holds one season's id, number and optional year and flattens them into a Parcel by hand, so
 * writeToParcel and the private Parcel constructor must keep the same field order.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

data class VodSeasons(
    val id: String,
    val number: Int,
    val year: Int?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(number)
        // A null year writes only a 0 marker, while a present year writes 1 and then the value, so
        // the reader checks the marker before it reads the year.
        year?.let {
            parcel.writeInt(1)
            parcel.writeInt(year)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodSeasons> {
            override fun createFromParcel(parcel: Parcel) = VodSeasons(parcel)

            override fun newArray(size: Int): Array<VodSeasons?> = arrayOfNulls(size)
        }
    }
}
