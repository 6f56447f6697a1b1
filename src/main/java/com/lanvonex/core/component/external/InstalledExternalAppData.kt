/*
 * Holds the data for an external-app dialog when the app is installed, as an ExternalAppDialogData
 * subtype that also parcels itself by hand. The five strings are written in declaration order and
 * read back in the same order by the Parcel constructor.
 */
package com.lanvonex.core.component.external

import android.os.Parcel
import android.os.Parcelable
import externalapp.ExternalAppDialogData

data class InstalledExternalAppData(
    val appName: String,
    val promoImageTokenWide: String?,
    val promoImageTokenSquare: String?,
    val brandLogoToken: String?,
    val contentUrl: String
) : ExternalAppDialogData(), Parcelable {
    /**
     * appName and contentUrl are required, so the !! throws if their slot holds null; the three
     * image tokens may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    /**
     * This order must stay in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(promoImageTokenWide)
        parcel.writeString(promoImageTokenSquare)
        parcel.writeString(brandLogoToken)
        parcel.writeString(contentUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstalledExternalAppData> = object : Parcelable.Creator<InstalledExternalAppData> {
            override fun createFromParcel(parcel: Parcel): InstalledExternalAppData {
                return InstalledExternalAppData(parcel)
            }

            override fun newArray(size: Int): Array<InstalledExternalAppData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
