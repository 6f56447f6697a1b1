/*
 * Holds the recordings, channels and recorded series lists that Gson parses from a playlist
 * payload, each defaulting to an empty list when the constructor omits it, and moves them across a
 * Parcel. writeToParcel and CREATOR.createFromParcel must stay in lockstep: both handle the lists
 * in the order recordings, channels, recordedTvSeries, each as a count followed by its elements.
 */
package com.lanvonex.core.service.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.Channel
import com.lanvonex.core.model.RecordingInfoResponse
import com.lanvonex.core.model.SeriesSummaryInfo

data class PlaylistResponse(
    @SerializedName("recordings")
    val recordings: List<RecordingInfoResponse> = emptyList(),
    @SerializedName("channels")
    val channels: List<Channel> = emptyList(),
    @SerializedName("recorded_tv_series")
    val recordedTvSeries: List<SeriesSummaryInfo> = emptyList()
) : PlaylistDurationResponse() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistResponse> {
            override fun createFromParcel(parcel: Parcel): PlaylistResponse {
                // each list is written as its size followed by its elements
                val recordingsSize = parcel.readInt()
                val recordings = ArrayList<RecordingInfoResponse>(recordingsSize).apply {
                    repeat(recordingsSize) {
                        // Each element is read with this class's class loader; a size of 0 skips
                        // the loop and yields an empty list.
                        add(parcel.readParcelable(PlaylistResponse::class.java.classLoader))
                    }
                }
                val channelsSize = parcel.readInt()
                val channels = ArrayList<Channel>(channelsSize).apply {
                    repeat(channelsSize) { add(parcel.readParcelable(PlaylistResponse::class.java.classLoader)) }
                }
                val recordedTvSeriesSize = parcel.readInt()
                val recordedTvSeries = ArrayList<SeriesSummaryInfo>(recordedTvSeriesSize).apply {
                    repeat(recordedTvSeriesSize) { add(parcel.readParcelable(PlaylistResponse::class.java.classLoader)) }
                }

                return PlaylistResponse(recordings, channels, recordedTvSeries)
            }

            override fun newArray(size: Int): Array<PlaylistResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must match createFromParcel; for example, two recordings, no channels and
     * one series are written as 2, rec, rec, 0, 1, series.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(recordings.size)
            recordings.forEach { writeParcelable(it, flags) }
            writeInt(channels.size)
            channels.forEach { writeParcelable(it, flags) }
            writeInt(recordedTvSeries.size)
            recordedTvSeries.forEach { writeParcelable(it, flags) }
        }
    }
}
