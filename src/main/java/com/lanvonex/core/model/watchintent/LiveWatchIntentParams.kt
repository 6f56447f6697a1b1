/*
 * Carries the parameters for a live watch request across a Parcel. writeToParcel writes cid, the
 * tracking object and two flags, and CREATOR reads them back in that same order. Both booleans are
 * written as ints, 1 for true and 0 for false.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.tracking.Tracking

data class LiveWatchIntentParams @JvmOverloads constructor(
    val cid: String,
    override val trackingObject: Tracking.TrackingObject?,
    val isPreview: Boolean = false,
    val isCastConnect: Boolean = false
) : WatchIntentParams(trackingObject) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cid)
        dest.writeParcelable(trackingObject, flags)
        // These two writes must stay in the same order as the two readInt calls in
        // createFromParcel.
        dest.writeInt(if (isPreview) 1 else 0)
        dest.writeInt(if (isCastConnect) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveWatchIntentParams> {
            override fun createFromParcel(parcel: Parcel) = LiveWatchIntentParams(
                cid = parcel.readString()!!,
                trackingObject = parcel.readParcelable(LiveWatchIntentParams::class.java.classLoader),
                isPreview = parcel.readInt() != 0,
                isCastConnect = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<LiveWatchIntentParams?> = arrayOfNulls(size)
        }
    }
}
