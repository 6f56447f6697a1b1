/*
 * Returns a Cast MediaInfo.Builder, left unbuilt, for cast media and its custom data. The content
 * ID comes from ContentIdFactory, and Gson converts the custom data into a JSONObject.
 */
package cast.stream

import com.google.android.gms.cast.MediaInfo
import com.google.gson.Gson
import com.lanvonex.cast.api.model.CastMedia
import com.lanvonex.cast.api.model.LiveCastMedia
import com.lanvonex.cast.api.model.TimeshiftCastMedia
import org.json.JSONObject

class MediaInfoFactory(
    private val contentIdFactory: ContentIdFactory,
    private val gson: Gson
) {

    /**
     * Live and timeshift media are sent as live streams; every other kind is sent as buffered.
     */
    private fun streamTypeOf(media: CastMedia) =
        if (media is LiveCastMedia || media is TimeshiftCastMedia) {
            MediaInfo.STREAM_TYPE_LIVE
        } else {
            MediaInfo.STREAM_TYPE_BUFFERED
        }

    fun toMediaInfo(media: CastMedia, mediaInfoCustomData: MediaInfoCustomData) =
        MediaInfo.Builder(contentIdFactory.createContentId(media))
            .setStreamType(streamTypeOf(media))
            .setContentType(media.mimeType.orEmpty())
            .setCustomData(JSONObject(gson.toJson(mediaInfoCustomData, MediaInfoCustomData::class.java)))
}
