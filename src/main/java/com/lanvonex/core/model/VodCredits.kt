/*
 * Carries actor and director lists for a VOD item and parcels them by hand as two typed lists of
 * VodCreditsPerson, read back in the same order.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

data class VodCredits(val actors: List<VodCreditsPerson>?, val directors: List<VodCreditsPerson>?) : Parcelable {
    /**
     * Reads actors then directors, matching the write order in writeToParcel; a null list written
     * there reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(VodCreditsPerson.CREATOR),
        parcel.createTypedArrayList(VodCreditsPerson.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(actors)
        parcel.writeTypedList(directors)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodCredits> {
        override fun createFromParcel(parcel: Parcel): VodCredits {
            return VodCredits(parcel)
        }

        override fun newArray(size: Int): Array<VodCredits?> {
            return arrayOfNulls(size)
        }
    }
}
