/*
 * Holds the confirmation screen for one chosen order option and parcels it, writing the option's
 * fields inline between the disclaimer and the image URL. The nullable season number uses a
 * presence flag that the reader checks before it reads the value.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

data class OrderConfirmationViewState(
    val title: String,
    val disclaimer: String?,
    val orderOptionViewState: OrderOptionViewState,
    val imageUrl: String?,
    val logoUrl: String?,
    val subTitle: String?,
    val seasonNumber: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(disclaimer)
        orderOptionViewState.writeToParcel(parcel, flags)
        writeString(imageUrl)
        writeString(logoUrl)
        writeString(subTitle)
        // A non-null season writes 1 inside let and then the number, so 3 becomes 1,3 and even 0
        // becomes 1,0; null writes only 0, and the reader then skips the second int.
        writeInt(seasonNumber?.let {
            writeInt(1)
            seasonNumber
        } ?: 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderConfirmationViewState> {
        override fun createFromParcel(parcel: Parcel): OrderConfirmationViewState {
            return OrderConfirmationViewState(
                parcel.readString(),
                parcel.readString(),
                OrderOptionViewState.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<OrderConfirmationViewState?> {
            return arrayOfNulls(size)
        }
    }
}
