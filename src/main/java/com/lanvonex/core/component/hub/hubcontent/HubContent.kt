/*
 * Describes hub content by id, page size, optional title and empty-state flag, and parcels these
 * four fields in the order CREATOR reads them back.
 */
package com.lanvonex.core.component.hub.hubcontent

import android.os.Parcel
import android.os.Parcelable

/**
 * JvmOverloads lets Java callers omit trailing defaults, so HubContent("x") gets perPage 10.
 */
data class HubContent @JvmOverloads constructor (
    val contentId: String,
    val perPage: Int = 10,
    val title: String? = null,
    val displayEmptyState: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeInt(perPage)
        out.writeString(title)
        // The flag travels as an Int, and createFromParcel reads any nonzero value as true.
        out.writeInt(if (displayEmptyState) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HubContent> {
        override fun createFromParcel(parcel: Parcel): HubContent {
            return HubContent(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HubContent?> {
            return arrayOfNulls(size)
        }
    }

}
