/*
 * Gson model for one series, carrying its programs, episode counts, sort options, season numbers
 * and the flags for series recording and managing recordings.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.model.programinfo.ProgramInfoResponse

/**
 * Gson fills fields by reflection, so a property declared non-null here can still hold null when
 * its key is absent from the JSON; only imageToken, currentSorting and currentSeasonNumber are
 * declared nullable.
 */
data class Series(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("series_recording_active")
    val dalnoVikActive: Boolean,
    @SerializedName("series_recording_eligible")
    val isSeriesEligibleToBeRecorded: Boolean,
    @SerializedName("programs")
    val programs: List<ProgramInfoResponse>,
    @SerializedName("total_episodes")
    val totalEpisodes: Int,
    @SerializedName("available_episodes")
    val availableEpisodes: Int,
    @SerializedName("future_episodes")
    val futureEpisodes: Int,
    @SerializedName("sortings")
    val sortings: List<HubSort>,
    @SerializedName("current_sorting")
    val currentSorting: String?,
    @SerializedName("season_numbers")
    val seasonNumbers: List<Int>,
    @SerializedName("current_season_number")
    val currentSeasonNumber: Int?,
    @SerializedName("display_manage_recordings")
    val displayManageRecordings: Boolean
)
