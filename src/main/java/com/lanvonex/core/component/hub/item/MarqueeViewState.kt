/*
 * Holds a marquee hub item's id and page size, written as a String then an Int and read back in
 * that order by CREATOR.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable

data class MarqueeViewState (
    override val id: String,
    val perPage: Int
) : HubItemViewState(id) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(perPage)
    }

    companion object CREATOR : Parcelable.Creator<MarqueeViewState> {
        override fun createFromParcel(parcel: Parcel): MarqueeViewState {
            // Arguments are evaluated left to right, which matches the write order of id and then
            // perPage.
            return MarqueeViewState(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<MarqueeViewState?> {
            return arrayOfNulls(size)
        }
    }
}
