/*
 * Carries the arguments for starting timeshift playback of a channel through a Parcel, for example
 * as an Intent extra. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order with the same types. The reader takes values by position, so reordering or
 * retyping a field on one side corrupts every field after it.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.tracking.Tracking

data class LpvrTimeshiftWatchIntentParam(
    val cid: String,
    val streamInfo: StreamInfo,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val pinRequiredAtTimestampInSeconds: Long
) : WatchIntentParams(trackingObject) {

    override fun describeContents(): Int = 0

    /**
     * Write order is cid, streamInfo, trackingObject (which may be null), start position,
     * registration time as an Int, then the pin timestamp as a Long.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cid)
        out.writeParcelable(streamInfo, flags)
        out.writeParcelable(trackingObject, flags)
        out.writeLong(startPositionInMs)
        out.writeInt(timeshiftRegisteredAtTimeInSecs)
        out.writeLong(pinRequiredAtTimestampInSeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LpvrTimeshiftWatchIntentParam> = object : Parcelable.Creator<LpvrTimeshiftWatchIntentParam> {

            // cid and streamInfo are force-unwrapped, so a parcel missing either one throws a
            // NullPointerException, while trackingObject may come back null.
            override fun createFromParcel(parcel: Parcel) = LpvrTimeshiftWatchIntentParam(
                parcel.readString()!!,
                parcel.readParcelable<StreamInfo>(LpvrTimeshiftWatchIntentParam::class.java.classLoader)!!,
                parcel.readParcelable<Tracking.TrackingObject>(LpvrTimeshiftWatchIntentParam::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<LpvrTimeshiftWatchIntentParam>(size)
        }
    }
}
