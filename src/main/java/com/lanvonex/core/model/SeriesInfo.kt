package com.lanvonex.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The series part of a series recording response.
 *
 * @property seriesRecordedAsynchronously whether the server adds the episodes' recordings later
 */
@Parcelize
data class SeriesInfo(
    @SerializedName("recorded_asynchronously") val seriesRecordedAsynchronously: Boolean = false
) : Parcelable
