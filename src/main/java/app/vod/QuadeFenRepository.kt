/*
 * Fetches a QuadeFen as an Rx Single by passing the series id and optional container straight to
 * VodService.getSeries.
 */
package app.vod

import app.vod.api.VodService
import com.lanvonex.core.model.QuadeFen
import io.reactivex.Single

class QuadeFenRepository(private val vodZapiInterface: VodService) {

    fun fetchQuadeFen(
        seriesId: String,
        container: String?): Single<QuadeFen> = vodZapiInterface.getSeries(seriesId, container)
}
