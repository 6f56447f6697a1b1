/*
 * Holds a VOD item's directors and actors text and parcels both nullable strings in a fixed order.
 */
package com.lanvonex.core.component.hub.vod

import android.os.Parcel
import android.os.Parcelable

data class Credits(
    val directorsText: String?,
    val actorsText: String?,
) : Parcelable {

    fun hasAnyText(): Boolean {
        // True if either text has a non-whitespace character; e.g. null directors and "  " actors
        // gives false.
        return !this.directorsText.isNullOrBlank() || !this.actorsText.isNullOrBlank()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.directorsText)
        out.writeString(this.actorsText)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Credits> = object : Parcelable.Creator<Credits> {
            // Reads the strings in the order writeToParcel wrote them; swapping either side would
            // mix up directors and actors.
            override fun createFromParcel(parcel: Parcel): Credits {
                return Credits(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Credits?> {
                return arrayOfNulls(size)
            }
        }
    }
}
