/*
 * Lists the order options offered for a title, with optional artwork and season, and parcels them
 * as a count-prefixed run of OrderOptionViewState records between the title and the image URL.
 * Reading mirrors the write order exactly.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

data class OrderOptionsViewState(
    val title: String?,
    val orderOptionViewStates: List<OrderOptionViewState>,
    val imageUrl: String?,
    val logoUrl: String?,
    val subTitle: String?,
    val seasonNumber: Int = -1
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeInt(orderOptionViewStates.size)
        orderOptionViewStates.forEach {
            it.writeToParcel(parcel, flags)
        }
        writeString(imageUrl)
        writeString(logoUrl)
        writeString(subTitle)
        // The season is written as a plain int with no null flag, so the default -1 round-trips
        // unchanged.
        writeInt(seasonNumber)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderOptionsViewState> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            OrderOptionsViewState(
                readString(),
                generateSequence {
                    // Called once per option; take(readInt()) reads the count first and caps the
                    // otherwise endless sequence.
                    OrderOptionViewState.CREATOR.createFromParcel(parcel)
                }.take(readInt()).toList(),
                readString(),
                readString(),
                readString(),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<OrderOptionsViewState?> {
            return arrayOfNulls(size)
        }
    }
}
