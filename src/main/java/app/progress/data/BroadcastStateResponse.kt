/*
 * Gson reads the broadcast_state map of BroadcastStatus values into this field, which stays null
 * if the field is absent.
 */
package app.progress.data

import com.google.gson.annotations.SerializedName

class BroadcastStateResponse {
    @SerializedName("broadcast_state")
    val broadcastState: Map<String, BroadcastStatus>? = null
}
