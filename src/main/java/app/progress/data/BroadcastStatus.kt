package app.progress.data

import com.google.gson.annotations.SerializedName

class BroadcastStatus {

    @SerializedName("position")
    val position: String? = null

    @SuppressWarnings("unused") // Using named parameter in json response
    @SerializedName("last_streamed_at")
    private val lastStreamedAt: String? = null
}
