/*
 * Holds one episode entry of a series view: its texts, images, live and progress state, recording
 * data and the action to run when it is tapped. The recording id and timestamp are read from the
 * recording data once, at construction, and an identity hash is built from channel, series and
 * program. Equality, hashing and the string form are written by hand over every constructor value,
 * so two states built from the same inputs compare equal even though this is not a data class.
 */
package com.lanvonex.core.component.hub.series

import app.badge.BadgeInfo
import app.teaser3.RecordingViewStateData

/**
 * Three constructor values are private and are read only by equals, hashCode and toString here, so
 * they can still make two otherwise equal states differ.
 */
class EpisodeViewState(
    val title: String,
    val description: String?,
    val episodeNumberText: String?,
    private val availableEpisodes: Int,
    val continueWatching: Boolean,
    val isAfterNow: Boolean,
    private val channelLogoUri: String?,
    val bottomSheetChannelLogoUri: String?,
    val imageUri: String?,
    val liveInterval: BadgeInfo?,
    val nonLiveProgress: Float?,
    val recordingViewStateData: RecordingViewStateData,
    val programId: Long,
    private val userCanRecord: Boolean,
    val seriesId: Int,
    val cid: String,
    val liveThumbnailUrl: String?,
    val clickAction: ClickAction,
) {
    /**
     * Both are filled in init from recordingViewStateData and are left out of equals, hashCode and
     * toString.
     */
    val recordingTimestamp: Long?
    val recordingId: Long?

    // Combines channel, series and program into one identifying value
    val identityHash = (cid + seriesId + programId).hashCode().toLong()

    /**
     * Each ?. chain yields null as soon as any link in it is null.
     */
    init {
        recordingTimestamp = recordingViewStateData.schedule?.getRecorderId()
        recordingId = recordingViewStateData.collectionItem?.recordingInfo?.id
    }

    /**
     * Checks identity first, then compares each constructor value in declaration order and returns
     * false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeViewState) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (episodeNumberText != other.episodeNumberText) return false
        if (availableEpisodes != other.availableEpisodes) return false
        if (continueWatching != other.continueWatching) return false
        if (isAfterNow != other.isAfterNow) return false
        if (channelLogoUri != other.channelLogoUri) return false
        if (bottomSheetChannelLogoUri != other.bottomSheetChannelLogoUri) return false
        if (imageUri != other.imageUri) return false
        if (liveInterval != other.liveInterval) return false
        if (nonLiveProgress != other.nonLiveProgress) return false
        if (recordingViewStateData != other.recordingViewStateData) return false
        if (programId != other.programId) return false
        if (userCanRecord != other.userCanRecord) return false
        if (seriesId != other.seriesId) return false
        if (cid != other.cid) return false
        if (liveThumbnailUrl != other.liveThumbnailUrl) return false
        if (clickAction != other.clickAction) return false

        return true
    }

    /**
     * Mixes the same values as equals, in the same order, multiplying by 31 at each step; null and
     * false count as 0 and true counts as 1.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (episodeNumberText?.hashCode() ?: 0)
        result = 31 * result + availableEpisodes
        result = 31 * result + (if (continueWatching) 1 else 0)
        result = 31 * result + (if (isAfterNow) 1 else 0)
        result = 31 * result + (channelLogoUri?.hashCode() ?: 0)
        result = 31 * result + (bottomSheetChannelLogoUri?.hashCode() ?: 0)
        result = 31 * result + (imageUri?.hashCode() ?: 0)
        result = 31 * result + (liveInterval?.hashCode() ?: 0)
        result = 31 * result + (nonLiveProgress?.hashCode() ?: 0)
        result = 31 * result + recordingViewStateData.hashCode()
        // Long.hashCode folds the upper and lower 32 bits together, so a programId of 5
        // contributes 5.
        result = 31 * result + programId.hashCode()
        result = 31 * result + (if (userCanRecord) 1 else 0)
        result = 31 * result + seriesId
        result = 31 * result + cid.hashCode()
        result = 31 * result + (liveThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + clickAction.hashCode()

        return result
    }

    override fun toString(): String {
        return "EpisodeViewState(title=$title, description=$description, episodeNumberText=$episodeNumberText, " +
            "availableEpisodes=$availableEpisodes, continueWatching=$continueWatching, isAfterNow=$isAfterNow, " +
            "channelLogoUri=$channelLogoUri, bottomSheetChannelLogoUri=$bottomSheetChannelLogoUri, " +
            "imageUri=$imageUri, liveInterval=$liveInterval, nonLiveProgress=$nonLiveProgress, " +
            "recordingViewStateData=$recordingViewStateData, programId=$programId, userCanRecord=$userCanRecord, " +
            "seriesId=$seriesId, cid=$cid, liveThumbnailUrl=$liveThumbnailUrl, clickAction=$clickAction)"
    }
}
