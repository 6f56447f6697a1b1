/*
 * Gson reads the broadcast_states map here, and unlike the single-state response its values may be
 * null.
 */
package app.progress.data

import com.google.gson.annotations.SerializedName

class BroadcastStatesResponse {
    @SerializedName("broadcast_states")
    val broadcastStates: Map<String, BroadcastStatus?>? = null
}
