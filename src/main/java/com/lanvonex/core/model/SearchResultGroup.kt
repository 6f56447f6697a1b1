package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One group of programs of a search response.
 */
class SearchResultGroup(
    @JvmField
    @SerializedName("programs")
    val programList: List<ProgramDetails>
) : Serializable
