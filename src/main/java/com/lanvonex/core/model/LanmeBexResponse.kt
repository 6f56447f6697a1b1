/*
 * Gson target for a JSON object that groups LanmeBex records under three type keys, each a map
 * from string keys to records; any group missing from the JSON stays null.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class LanmeBexResponse(
        @SerializedName("Vod::Movie")
        val vodMovies: Map<String, LanmeBex>?,
        @SerializedName("Vod::Season")
        val prisaNia: Map<String, LanmeBex>?,
        @SerializedName("Vod::Episode")
        val vodEpisode: Map<String, LanmeBex>?)
