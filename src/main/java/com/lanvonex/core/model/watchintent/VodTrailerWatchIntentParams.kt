/*
 * Holds what is needed to start a VOD trailer: the trailer info, tracking data, a start position
 * and a cast-connect flag. It writes these into a Parcel and rebuilds them through CREATOR in the
 * same field order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.tracking.Tracking

/**
 * WatchIntent parameters for VOD trailers.
 */
data class VodTrailerWatchIntentParams @JvmOverloads constructor(
    val vodTrailerInfo: VodTrailerInfo,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean = false
) : WatchIntentParams(trackingObject), Parcelable {

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeParcelable(vodTrailerInfo, flags)
        writeParcelable(trackingObject, flags)
        writeLong(startPositionAfterPadding)
        writeInt(if (isCastConnect) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodTrailerWatchIntentParams> {
            override fun createFromParcel(parcel: Parcel): VodTrailerWatchIntentParams = with(parcel) {
                // vodTrailerInfo is non-null, so the !! throws if the parcel holds a null trailer.
                VodTrailerWatchIntentParams(
                    readParcelable<VodTrailerInfo>(VodTrailerWatchIntentParams::class.java.classLoader)!!,
                    readParcelable<Tracking.TrackingObject>(VodTrailerWatchIntentParams::class.java.classLoader),
                    readLong(), readInt() != 0
                )
            }

            // Returns a nullable array sized for Parcelable bulk reads.
            override fun newArray(size: Int) = arrayOfNulls<VodTrailerWatchIntentParams?>(size)
        }
    }
}
