/*
 * Holds what is needed to start a VOD movie: the movie, an optional LanmeBex, an optional
 * subscription term, tracking data, a start position and a cast-connect flag. It writes all of
 * these into an Android Parcel and rebuilds them from one. writeToParcel and CREATOR must handle
 * the fields in the same order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.tracking.Tracking

//* WatchIntent parameters for a Vod Movie.
data class VodMovieWatchIntentParams @JvmOverloads constructor(
    val vodMovie: VodMovie,
    val lanmeBex: LanmeBex?,
    val svodTerm: Term?,
    override val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val isCastConnect: Boolean = false
) : WatchIntentParams(trackingObject), Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        vodMovie.writeToParcel(this, flags)
        writeParcelable(lanmeBex, flags)
        // The term is written through its own writeToParcel, not writeParcelable, so a 0/1 marker
        // goes first and the reader only calls Term.CREATOR when the marker is non-zero.
        if (svodTerm == null) {
            writeInt(0)
        } else {
            writeInt(1)
            svodTerm.writeToParcel(this, flags)
        }
        writeParcelable(trackingObject, flags)
        writeLong(startPositionAfterPadding)
        // Stored as an int because the reader turns it back into a Boolean with readInt() != 0.
        writeInt(if (isCastConnect) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VodMovieWatchIntentParams> {
            override fun createFromParcel(parcel: Parcel): VodMovieWatchIntentParams = with(parcel) {
                // Arguments are read in exactly the order writeToParcel wrote them; changing
                // either side alone corrupts every later field.
                VodMovieWatchIntentParams(
                    VodMovie.CREATOR.createFromParcel(parcel),
                    readParcelable<LanmeBex>(VodMovieWatchIntentParams::class.java.classLoader),
                    if (readInt() == 0) null else Term.CREATOR.createFromParcel(parcel),
                    readParcelable<Tracking.TrackingObject>(VodMovieWatchIntentParams::class.java.classLoader),
                    readLong(), readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<VodMovieWatchIntentParams?>(size)
        }
    }
}
