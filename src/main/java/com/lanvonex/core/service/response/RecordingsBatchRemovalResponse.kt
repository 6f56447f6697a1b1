package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * POJO that represents a server response to batch-removal-of-recordings-Zapi-API call
 */
data class RecordingsBatchRemovalResponse(
    @SerializedName("recording_ids")
    val recordingIds: List<Long>
) : PlaylistDurationResponse()
