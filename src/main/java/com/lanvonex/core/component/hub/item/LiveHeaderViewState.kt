/*
 * Models the live header hub item as one shared instance with the fixed id "live-header";
 * parcelling writes a single marker Int, and reading returns that same instance.
 */
package com.lanvonex.core.component.hub.item

import android.os.Parcel
import android.os.Parcelable

class LiveHeaderViewState private constructor() : HubItemViewState("live-header") {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Gives the parcel one value for createFromParcel to consume, keeping both sides aligned.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val instance = LiveHeaderViewState()

        @JvmField
        val CREATOR: Parcelable.Creator<LiveHeaderViewState> = object : Parcelable.Creator<LiveHeaderViewState> {
            override fun createFromParcel(parcel: Parcel): LiveHeaderViewState {
                // The id is the constant "live-header"; only the marker written by writeToParcel is consumed
                parcel.readInt()
                // Unparcelled headers are the same object as instance, so reference comparisons
                // hold.
                return instance
            }

            override fun newArray(size: Int): Array<LiveHeaderViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
