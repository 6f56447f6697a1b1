/*
 * Lists the kinds of cast stream, each with the uppercase name Gson reads and writes for it.
 */
package com.lanvonex.cast.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class CastStreamType {

    @SerializedName(NAME_LIVE)
    Live,

    @SerializedName(NAME_RECORDING)
    Recording,

    @SerializedName(NAME_REPLAY)
    Replay,

    @SerializedName(NAME_TIMESHIFT)
    Timeshift,

    @SerializedName(NAME_AVOD)
    Avod,

    /**
     * This literal equals NAME_VOD_MOVIE, as the next one equals NAME_VOD_EPISODE, so a rename
     * must change both places.
     */
    @SerializedName("VOD_MOVIE")
    VodMovie,

    @SerializedName("VOD_EPISODE")
    VodEpisode,

    @SerializedName(NAME_UNKNOWN)
    Unknown;

    companion object {
        const val NAME_LIVE: String = "LIVE"
        const val NAME_RECORDING: String = "RECORDING"
        const val NAME_REPLAY: String = "REPLAY"
        const val NAME_TIMESHIFT: String = "TIMESHIFT"
        const val NAME_VOD_MOVIE: String = "VOD_MOVIE"
        const val NAME_VOD_EPISODE: String = "VOD_EPISODE"
        const val NAME_AVOD: String = "AVOD"
        const val NAME_UNKNOWN: String = "UNKNOWN"
    }
}
