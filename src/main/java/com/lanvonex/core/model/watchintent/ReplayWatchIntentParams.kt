/*
 * Holds the arguments for starting a replay in a Parcelable form that can be passed between
 * Android components. The secondary constructors fill in the same defaults as the primary one for
 * callers that omit fields. writeToParcel and CREATOR must read and write fields in the same
 * order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.tracking.Tracking

/**
 * Defaults are: no explicit start position (-1), play immediately, and not cast connect.
 * allowReplayAd has no default and must always be given.
 */
data class ReplayWatchIntentParams(
    val programInfo: ProgramInfo,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long = -1,
    val playWhenReady: Boolean = true,
    val isCastConnect: Boolean = false,
    val allowReplayAd: Boolean,
) : WatchIntentParams(trackingObject) {

    /**
     * Takes an explicit start position, plays immediately and is never cast connect.
     */
    constructor(
        programInfo: ProgramInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionAfterPadding: Long,
        allowReplayAd: Boolean,
    ) : this(
        programInfo = programInfo,
        trackingObject = trackingObject,
        startPositionAfterPadding = startPositionAfterPadding,
        playWhenReady = true,
        isCastConnect = false,
        allowReplayAd = allowReplayAd,
    )

    /**
     * Like the previous constructor, but the caller also chooses playWhenReady.
     */
    constructor(
        programInfo: ProgramInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionAfterPadding: Long,
        playWhenReady: Boolean,
        allowReplayAd: Boolean,
    ) : this(
        programInfo = programInfo,
        trackingObject = trackingObject,
        startPositionAfterPadding = startPositionAfterPadding,
        playWhenReady = playWhenReady,
        isCastConnect = false,
        allowReplayAd = allowReplayAd,
    )

    /**
     * Leaves the start position at -1 so the replay intent falls back to saved progress.
     */
    constructor(
        programInfo: ProgramInfo,
        trackingObject: Tracking.TrackingObject?,
        allowReplayAd: Boolean,
    ) : this(
        programInfo = programInfo,
        trackingObject = trackingObject,
        startPositionAfterPadding = -1,
        playWhenReady = true,
        isCastConnect = false,
        allowReplayAd = allowReplayAd,
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is program info, tracking object, start position, then three booleans written as 1
     * or 0. createFromParcel reads in exactly this order, so changing one side without the other
     * shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(programInfo, flags)
        dest.writeParcelable(trackingObject, flags)
        dest.writeLong(startPositionAfterPadding)
        dest.writeInt(if (playWhenReady) 1 else 0)
        dest.writeInt(if (isCastConnect) 1 else 0)
        dest.writeInt(if (allowReplayAd) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReplayWatchIntentParams> {
            override fun newArray(size: Int): Array<ReplayWatchIntentParams?> {
                return arrayOfNulls(size)
            }

            // programInfo is force-unwrapped, so a parcel without it throws NullPointerException.
            // trackingObject may come back null. Any nonzero int reads as true.
            override fun createFromParcel(source: Parcel): ReplayWatchIntentParams {
                return ReplayWatchIntentParams(
                    programInfo = source.readParcelable(ReplayWatchIntentParams::class.java.classLoader)!!,
                    trackingObject = source.readParcelable(ReplayWatchIntentParams::class.java.classLoader),
                    startPositionAfterPadding = source.readLong(),
                    playWhenReady = source.readInt() != 0,
                    isCastConnect = source.readInt() != 0,
                    allowReplayAd = source.readInt() != 0,
                )
            }
        }
    }
}
