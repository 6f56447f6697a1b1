/*
 * A flat, immutable record for one guide entry: its identifiers and channel id, start and end
 * times, descriptive text, flags for eligibility, visibility and youth protection, and nested
 * cast, crew and connected-content lists. As a data class it gets value equality, hashing, copy
 * and component functions from these constructor properties.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.programinfo.CastPerson
import com.lanvonex.core.model.programinfo.ConnectedContent
import com.lanvonex.core.model.programinfo.CrewPerson

data class EpgEntity(
    val id: String,
    val showId: Long,
    val title: String?,
    val episodeTitle: String,
    val cid: String,
    val categoryList: List<String>,
    val categoryIds: List<Int>,
    val start: Long,
    val end: Long,
    val description: String?,
    val year: Int,
    val country: String?,
    val credits: String?,
    val isBlackout: Boolean,
    val imageToken: String?,
    val genresList: List<String>,
    val isDalnoVikEligible: Boolean,
    val isRecordingEligible: Boolean,
    val seriesId: Int,
    val fsk: String?,
    val episode: Int?,
    val season: Int?,
    val isHiddenUnlessRecording: Boolean,
    val isContinueWatching: Boolean,
    val cast: List<CastPerson>,
    val crew: List<CrewPerson>,
    val replayUntil: Long,
    val recordingUntil: Long,
    val isYouthProtectionRequired: Boolean,
    val connectedContent: List<ConnectedContent>
)
