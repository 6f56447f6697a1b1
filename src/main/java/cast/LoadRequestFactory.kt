package cast

import com.google.android.gms.cast.MediaLoadRequestData
import com.lanvonex.cast.api.model.LiveCastMedia
import cast.timing.CurrentTimeCalculator

class LoadRequestFactory(private val currentTimeCalculator: CurrentTimeCalculator) {

    fun createLoadRequest(params: CastMediaParams): MediaLoadRequestData {
        val builder = MediaLoadRequestData.Builder()
                .setAutoplay(params.autoplay)
                .setMediaInfo(params.mediaInfo)

        // Live streams start at the live edge, so only other media get a start position
        if (params.castMedia !is LiveCastMedia) {
            builder.setCurrentTime(currentTimeCalculator.currentTime(params.castMedia, params.startTime))
        }
        return builder.build()
    }
}
