/*
 * Describes a season and episode ordering screen and parcels it, with each option's own
 * writeToParcel output placed inline after a size prefix; the reader rebuilds the fields in the
 * same sequence because Kotlin evaluates the constructor arguments left to right.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import android.os.Parcel
import android.os.Parcelable

data class ContentOrderViewState(
    val seasonTitle: String,
    val episodeNumberText: String,
    val currentSeasonNumber: Int,
    val episodeTitle: String,
    val contentOrderOptionViewState: List<ContentOrderOptionViewState>,
    val backgroundImageUrl: String?,
    val brandLogo: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(seasonTitle)
        writeString(episodeNumberText)
        writeInt(currentSeasonNumber)
        writeString(episodeTitle)
        // The count goes first so the reader knows how many options to pull; for example, two
        // options give an int 2 followed by two option records.
        writeInt(contentOrderOptionViewState.size)
        contentOrderOptionViewState.forEach {
            it.writeToParcel(parcel, flags)
        }
        writeString(backgroundImageUrl)
        writeString(brandLogo)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContentOrderViewState> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ContentOrderViewState(
                readString(),
                readString(),
                readInt(),
                readString(),
                generateSequence {
                    // Runs once per element as toList pulls from take(readInt()); the count is
                    // read before any option, and this generator never returns null, so take alone
                    // stops it, and a count of 0 reads nothing.
                    ContentOrderOptionViewState.CREATOR.createFromParcel(parcel)
                }.take(readInt()).toList(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<ContentOrderViewState?> = arrayOfNulls(size)
    }
}
