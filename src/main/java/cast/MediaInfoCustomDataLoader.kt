/*
 * Deserializes a MediaInfo's custom data through CastMediaInfoMapper into a CustomDataResult
 * without throwing. A null customData gives a Failure naming the content id and skips the mapper,
 * and any Exception from the mapper becomes a Failure with its message and cause.
 */
package cast

import com.google.android.gms.cast.MediaInfo
import cast2.CastMediaInfoMapper

class MediaInfoCustomDataLoader(private val mediaInfoCustomDataDeserializer: CastMediaInfoMapper) {

    fun deserialize(params: MediaInfoParams): CustomDataResult {
        val mediaInfo = params.mediaInfo
        return try {
            if (mediaInfo.customData == null) {
                CustomDataResult.Failure("Error custom data is null, content id = ${mediaInfo.contentId}")
            } else {
                CustomDataResult.Success(mediaInfoCustomDataDeserializer.toMediaInfoModel(mediaInfo))
            }
        } catch (exception: Exception) {
            CustomDataResult.Failure(exception.message, exception)
        }
    }
}
