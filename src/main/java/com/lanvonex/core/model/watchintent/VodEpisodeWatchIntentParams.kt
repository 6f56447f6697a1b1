/*
 * Carries everything needed to start one VOD episode across Android components by flattening it
 * into a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, because Parcel reads are positional.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.tracking.Tracking
import kotlinx.parcelize.parcelableCreator

data class VodEpisodeWatchIntentParams @JvmOverloads constructor(
    val vodEpisodePlayableData: VodEpisodePlayableData,
    val lanmeBex: LanmeBex?,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean = false
) : WatchIntentParams(trackingObject = trackingObject) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The playable data is written inline, without the class header that writeParcelable adds.
        // It is read back with its parcelize creator rather than readParcelable, and as a non-null
        // field it needs no null marker.
        vodEpisodePlayableData.writeToParcel(out, flags)
        out.writeParcelable(lanmeBex, flags)
        out.writeParcelable(trackingObject, flags)
        out.writeLong(startPositionAfterPadding)
        // The flag is stored as 1 or 0, and any nonzero int read back counts as true.
        out.writeInt(if (isCastConnect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodEpisodeWatchIntentParams> {
            override fun createFromParcel(parcel: Parcel): VodEpisodeWatchIntentParams {
                // Arguments are read in exactly the order writeToParcel wrote them; reordering
                // either side shifts every later field.
                return VodEpisodeWatchIntentParams(
                    parcelableCreator<VodEpisodePlayableData>().createFromParcel(parcel),
                    parcel.readParcelable(VodEpisodeWatchIntentParams::class.java.classLoader),
                    parcel.readParcelable(VodEpisodeWatchIntentParams::class.java.classLoader),
                    parcel.readLong(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VodEpisodeWatchIntentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
