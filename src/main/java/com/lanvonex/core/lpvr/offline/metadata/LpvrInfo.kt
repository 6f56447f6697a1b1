/*
 * Carries display and policy details for an offline recording, such as titles, episode numbering,
 * images, schedule, genres, categories, credits, age rating, expiry and a PIN flag, with
 * hand-written Parcel serialization. writeToParcel and CREATOR.createFromParcel must visit the
 * fields in the same order with matching encodings. OfflineLocalRecording parcels this object
 * inline. Nullable ints use a presence flag, and the int list uses a length prefix.
 */
package com.lanvonex.core.lpvr.offline.metadata

import android.os.Parcel
import android.os.Parcelable

data class LpvrInfo(
    val title: String?,
    val channelName: String,
    val episodeTitle: String,
    val episode: Int?,
    val season: Int?,
    val imageToken: String?,
    val imageLocal: String?,
    val startMs: Long,
    val endMs: Long,
    val description: String?,
    val genresList: List<String>?,
    val country: String?,
    val categoryList: List<String>?,
    val categoryIds: List<Int>,
    val creditsJson: String?,
    val year: Int,
    val fsk: String?,
    val seriesId: Int,
    val expirationIso8601: String?,
    private val pinRequired: Boolean
) : Parcelable {

    /**
     * The flag stays private and is exposed read-only under this name.
     */
    val isPinRequired: Boolean get() = pinRequired

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(channelName)
        out.writeString(episodeTitle)
        // A null value writes only 0, while episode 7 writes 1 and then 7, so the reader knows
        // whether a value follows.
        if (episode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(episode)
        }
        if (season == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(season)
        }
        out.writeString(imageToken)
        out.writeString(imageLocal)
        out.writeLong(startMs)
        out.writeLong(endMs)
        out.writeString(description)
        // A null list stays distinct from an empty one, because createStringArrayList returns null
        // for it.
        out.writeStringList(genresList)
        out.writeString(country)
        out.writeStringList(categoryList)
        // The length goes first and then each id, so [4, 9] writes 2, 4, 9.
        out.writeInt(categoryIds.size)
        for (id in categoryIds) {
            out.writeInt(id)
        }
        out.writeString(creditsJson)
        out.writeInt(year)
        out.writeString(fsk)
        out.writeInt(seriesId)
        out.writeString(expirationIso8601)
        out.writeInt(if (pinRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LpvrInfo> = object : Parcelable.Creator<LpvrInfo> {
            override fun createFromParcel(parcel: Parcel): LpvrInfo {
                return LpvrInfo(
                    title = parcel.readString(),
                    channelName = parcel.readString()!!,
                    episodeTitle = parcel.readString()!!,
                    episode = if (parcel.readInt() == 0) null else parcel.readInt(),
                    season = if (parcel.readInt() == 0) null else parcel.readInt(),
                    imageToken = parcel.readString(),
                    imageLocal = parcel.readString(),
                    startMs = parcel.readLong(),
                    endMs = parcel.readLong(),
                    description = parcel.readString(),
                    genresList = parcel.createStringArrayList(),
                    country = parcel.readString(),
                    categoryList = parcel.createStringArrayList(),
                    categoryIds = Array(parcel.readInt()) { parcel.readInt() }.toList(),
                    creditsJson = parcel.readString(),
                    year = parcel.readInt(),
                    fsk = parcel.readString(),
                    seriesId = parcel.readInt(),
                    expirationIso8601 = parcel.readString(),
                    pinRequired = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LpvrInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
