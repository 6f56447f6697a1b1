/*
 * One purchasable quality, price and type option, parcelled as three strings with both enums
 * stored by name.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType

data class OrderOptionViewState(
    val quality: VodQuality,
    val price: String,
    val vodType: VodType
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quality.name)
        parcel.writeString(price)
        parcel.writeString(vodType.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderOptionViewState> {
        /**
         * Enums come back through valueOf, so a string that matches no current VodQuality or
         * VodType constant throws IllegalArgumentException; the argument order here must match
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = OrderOptionViewState(
            quality = VodQuality.valueOf(parcel.readString()),
            price = parcel.readString(),
            vodType = VodType.valueOf(parcel.readString())
        )

        override fun newArray(size: Int): Array<OrderOptionViewState?> {
            return arrayOfNulls(size)
        }
    }
}
