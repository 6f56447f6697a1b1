/*
 * Gson-mapped response pairing a channel's cid with its programs, each a ProgramInfoResponse.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.programinfo.ProgramInfoResponse

data class ChannelProgramListResponse(
    @SerializedName("cid") val cid: String,
    @SerializedName("programs") val programs: List<ProgramInfoResponse>
)
