/*
 * Holds the data for an external-app dialog when the app is not installed, adding a description
 * and a required shop URL, as an ExternalAppDialogData subtype that parcels itself by hand.
 * writeToParcel and the Parcel constructor handle the six strings in the same order.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable
import externalapp.ExternalAppDialogData

data class NotInstalledExternalAppData(
    val appName: String,
    val appDescription: String?,
    val promoImageTokenWide: String?,
    val promoImageTokenSquare: String?,
    val brandLogoToken: String?,
    val appShopUrl: String
) : ExternalAppDialogData(), Parcelable {

    /**
     * Only appName and appShopUrl are required; the !! on the first and last reads throws if
     * either slot holds null, while the description and image tokens may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    /**
     * Writes follow the constructor's read order, with the required appShopUrl last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(appDescription)
        parcel.writeString(promoImageTokenWide)
        parcel.writeString(promoImageTokenSquare)
        parcel.writeString(brandLogoToken)
        parcel.writeString(appShopUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotInstalledExternalAppData> =
            object : Parcelable.Creator<NotInstalledExternalAppData> {
                override fun createFromParcel(parcel: Parcel): NotInstalledExternalAppData =
                    NotInstalledExternalAppData(parcel)

                override fun newArray(size: Int): Array<NotInstalledExternalAppData?> = arrayOfNulls(size)
            }
    }
}
