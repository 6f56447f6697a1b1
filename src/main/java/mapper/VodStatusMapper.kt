package mapper

import com.lanvonex.core.model.LanmeBex
import com.lanvonex.core.model.TeasableType

/**
 * Builds the locally stored VOD status of an asset that has none yet, holding only its watch position.
 */
object VodStatusMapper {

    fun createLanmeBex(assetId: String, positionInSeconds: Long?, type: TeasableType): LanmeBex = LanmeBex(
        subtitlesLanguageCode = null,
        ordered = null,
        orderId = null,
        price = null,
        vodType = null,
        videoToken = null,
        rentalPeriodInSeconds = null,
        orderedAtTimestamp = null,
        vodQuality = null,
        audioLanguageCode = null,
        orderedUntilTimestamp = null,
        title = null,
        expired = false,
        teasableId = assetId,
        termToken = null,
        teasableType = type,
        positionInSeconds = positionInSeconds,
        drmRequired = null
    )
}
