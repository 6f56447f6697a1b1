/*
 * Holds one season's number, id and optional episode list, and writes and reads them through a
 * Parcel in a fixed field order.
 */
package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodEpisode

data class PrisaNiaViewState(
    val seasonNumber: Int,
    val episodes: List<VodEpisode>?,
    val seasonId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(seasonNumber)
        // A 0 or 1 marker precedes the list so that a null list can be told apart from an empty
        // one.
        if (episodes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count is written before the episodes so the reader knows how many to read back.
            out.writeInt(episodes.size)
            for (episode in episodes) {
                episode.writeToParcel(out, flags)
            }
        }
        out.writeString(seasonId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrisaNiaViewState> = object : Parcelable.Creator<PrisaNiaViewState> {

            // Fields are read in exactly the order writeToParcel wrote them; changing one side
            // without the other shifts every later read.
            override fun createFromParcel(parcel: Parcel) = PrisaNiaViewState(seasonNumber = parcel.readInt(),
                episodes = run {
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<VodEpisode>(size).also { list ->
                            repeat(size) {
                                list += VodEpisode.CREATOR.createFromParcel(parcel)
                            }
                        }
                    }
                },
                seasonId = parcel.readString()!!)

            override fun newArray(size: Int): Array<PrisaNiaViewState?> = arrayOfNulls(size)
        }
    }
}
