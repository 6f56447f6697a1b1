package com.lanvonex.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Identifies the VOD content (a movie or a season) whose trailer is to be played. */
@Parcelize
data class VodTrailerInfo(
    val id: String,
    val teasableType: TeasableType
) : Parcelable {

    class Factory {
        fun crateFromVodMovie(vodMovie: VodMovie): VodTrailerInfo =
            VodTrailerInfo(vodMovie.id, TeasableType.VOD_MOVIE)

        fun crateFromPrisaNia(prisaNia: PrisaNia): VodTrailerInfo =
            VodTrailerInfo(prisaNia.id, TeasableType.VOD_SEASON)
    }
}
