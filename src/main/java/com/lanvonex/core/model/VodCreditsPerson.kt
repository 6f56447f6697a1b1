/*
 * Wraps one credited person's name and parcels it by hand as a single string.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

data class VodCreditsPerson(val name: String) : Parcelable {
    /**
     * The cast to String throws if the parcel yields null, which writeToParcel never produces
     * because name is non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() as String)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodCreditsPerson> {
        override fun createFromParcel(parcel: Parcel): VodCreditsPerson {
            return VodCreditsPerson(parcel)
        }

        override fun newArray(size: Int): Array<VodCreditsPerson?> {
            return arrayOfNulls(size)
        }
    }
}
