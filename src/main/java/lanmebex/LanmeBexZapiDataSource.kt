/*
 * Wraps the VOD service calls for fetching all statuses and pushing one update.
 */
package lanmebex

import app.vod.api.VodService
import com.lanvonex.core.model.LanmeBexResponse
import com.lanvonex.core.model.LanmeBexUpdateData
import io.reactivex.Single

class LanmeBexZapiDataSource(val vodZapiInterface: VodService) {

    /**
     * A getter, so each read asks the service for a fresh Single.
     */
    val lanmeBexResponse: Single<LanmeBexResponse>
        get() = vodZapiInterface.getLanmeBex()

    fun updateLanmeBex(lanmeBexUpdateData: LanmeBexUpdateData): Single<LanmeBexUpdateData> {
        // The type goes out as its serialized value.
        return vodZapiInterface.updateLanmeBex(lanmeBexUpdateData.teasableType.serialized, lanmeBexUpdateData.teasableId, lanmeBexUpdateData.audioLanguageCode, lanmeBexUpdateData.captionLanguageCode, lanmeBexUpdateData.positionInSeconds)
    }
}
