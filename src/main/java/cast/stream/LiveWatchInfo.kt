package cast.stream

import com.google.gson.annotations.SerializedName
import com.lanvonex.cast.api.model.CastStreamType

data class LiveWatchInfo(
    @SerializedName("cid")
    val cid: String
) : WatchInfo(CastStreamType.Live)
