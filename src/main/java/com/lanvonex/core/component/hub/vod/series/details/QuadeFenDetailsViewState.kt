/*
 * Holds everything the series details screen shows, including seasons, purchase and watch list
 * flags and brand art, and flattens it into a Parcel so it can be saved and restored.
 * writeToParcel and the CREATOR's createFromParcel walk the fields in the same order. Each season,
 * the optional credits and the optional current season are nested through their own Parcelable
 * code.
 */
package com.lanvonex.core.component.hub.vod.series.details

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.model.PrisaNia

data class QuadeFenDetailsViewState(
    val seriesId: String,
    val title: String?,
    val credits: Credits?,
    val overview: Overview,
    val seriesLandscapeUrl: String?,
    val trailerAvailable: Boolean,
    val seasons: List<PrisaNiaViewState>,
    val buyFromPrice: String?,
    val isPurchasedVod: Boolean,
    val rating: Float?,
    val selectedSeasonNumber: Int,
    val inWatchList: Boolean,
    val currentPrisaNia: PrisaNia?,
    val availablePlayViewState: Boolean,
    val brandLogo: String?,
    val brandStatement: String?,
    val backgroundImageUrl: String?,
    val showOwnedContentOnlyWarning: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Every write here has a matching read in createFromParcel at the same position; adding,
     * removing or reordering a field must change both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(seriesId)
        out.writeString(title)
        // Nullable objects and the rating get a 1 or 0 presence flag, and the object's data
        // follows only a 1.
        if (credits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            credits.writeToParcel(out, flags)
        }
        overview.writeToParcel(out, flags)
        out.writeString(seriesLandscapeUrl)
        // Booleans go out as 1 or 0 and are read back as not equal to zero.
        out.writeInt(if (trailerAvailable) 1 else 0)

        // Seasons are non-null, so only the count precedes them; each season writes its own
        // marker, count and episodes inside this stream.
        out.writeInt(seasons.size)
        for (season in seasons) {
            season.writeToParcel(out, flags)
        }
        out.writeString(buyFromPrice)
        out.writeInt(if (isPurchasedVod) 1 else 0)
        // The flag keeps a null rating distinct from a rating of 0f.
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(rating)
        }

        out.writeInt(selectedSeasonNumber)
        out.writeInt(if (inWatchList) 1 else 0)

        if (currentPrisaNia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            currentPrisaNia.writeToParcel(out, flags)
        }

        out.writeInt(if (availablePlayViewState) 1 else 0)
        // writeString accepts null, so the nullable strings need no extra flag.
        out.writeString(brandLogo)
        out.writeString(brandStatement)
        out.writeString(backgroundImageUrl)
        out.writeInt(if (showOwnedContentOnlyWarning) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<QuadeFenDetailsViewState> = object : Parcelable.Creator<QuadeFenDetailsViewState> {

            // seriesId and overview are read with no presence flag, matching the writer, which
            // always writes them.
            override fun createFromParcel(parcel: Parcel) = QuadeFenDetailsViewState(seriesId = parcel.readString()!!,
                title = parcel.readString(),
                credits = run {
                    if (parcel.readInt() == 0) null else Credits.CREATOR.createFromParcel(parcel)
                },
                overview = Overview.CREATOR.createFromParcel(parcel),
                seriesLandscapeUrl = parcel.readString(),
                trailerAvailable = parcel.readInt() != 0,
                seasons = parcel.readInt().let { size ->
                    ArrayList<PrisaNiaViewState>(size).also { list ->
                        repeat(size) {
                            // Each season consumes its own fields from the same parcel, so this
                            // loop leaves the read position at buyFromPrice.
                            list += PrisaNiaViewState.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                buyFromPrice = parcel.readString(),
                isPurchasedVod = parcel.readInt() != 0,
                rating = run {
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                },
                selectedSeasonNumber = parcel.readInt(),
                inWatchList = parcel.readInt() != 0,
                currentPrisaNia = run {
                    if (parcel.readInt() == 0) null else PrisaNia.CREATOR.createFromParcel(parcel)
                },
                availablePlayViewState = parcel.readInt() != 0,
                brandLogo = parcel.readString(),
                brandStatement = parcel.readString(),
                backgroundImageUrl = parcel.readString(),
                showOwnedContentOnlyWarning = parcel.readInt() != 0)

            override fun newArray(size: Int): Array<QuadeFenDetailsViewState?> = arrayOfNulls(size)
        }
    }
}
