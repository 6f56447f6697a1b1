/*
 * Carries the arguments for starting AVOD playback across Android Parcel boundaries. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order for a round trip to
 * succeed.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.tracking.Tracking

data class AvodWatchIntentParams @JvmOverloads constructor(
    val avodVideo: AvodVideo,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean,
    val isCastConnect: Boolean = false,
) : WatchIntentParams(trackingObject) {

    override fun describeContents() = 0
    /**
     * Writes the video, the tracking object, then the start position. The two booleans follow as
     * ints, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(avodVideo, flags)
        out.writeParcelable(trackingObject, flags)
        out.writeLong(startPositionAfterPadding)
        out.writeInt(if (playWhenReady) 1 else 0)
        out.writeInt(if (isCastConnect) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AvodWatchIntentParams> {
        /**
         * The video is read with !!, so a parcel without one throws. The tracking object may come
         * back null, and any nonzero int reads as true.
         */
        override fun createFromParcel(`in`: Parcel): AvodWatchIntentParams {
            return AvodWatchIntentParams(
                `in`.readParcelable(AvodWatchIntentParams::class.java.classLoader)!!,
                `in`.readParcelable(AvodWatchIntentParams::class.java.classLoader),
                `in`.readLong(), `in`.readInt() != 0, `in`.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<AvodWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
