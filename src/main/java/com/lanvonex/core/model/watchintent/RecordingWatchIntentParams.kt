/*
 * Carries the arguments for starting recording playback through a Parcel. The two Booleans are
 * written as Ints, 1 or 0, and any nonzero value is read back as true. writeToParcel and CREATOR
 * must keep the same positional order. @JvmOverloads lets Java callers leave out isCastConnect,
 * which then defaults to false.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.tracking.Tracking

data class RecordingWatchIntentParams @JvmOverloads constructor(
    val recordingInfo: RecordingInfo,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean = false
) : WatchIntentParams(trackingObject) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(recordingInfo, flags)
        out.writeParcelable(trackingObject, flags)
        out.writeLong(startPositionAfterPadding)
        out.writeInt(if (playWhenReady) 1 else 0)
        out.writeInt(if (isCastConnect) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordingWatchIntentParams> = object : Parcelable.Creator<RecordingWatchIntentParams> {

            override fun createFromParcel(parcel: Parcel) = RecordingWatchIntentParams(
                parcel.readParcelable<RecordingInfo>(RecordingWatchIntentParams::class.java.classLoader)!!,
                parcel.readParcelable<Tracking.TrackingObject>(RecordingWatchIntentParams::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<RecordingWatchIntentParams>(size)
        }
    }
}
