/*
 * Wraps the series call, turning boolean flags into the string True or null.
 */
package com.lanvonex.core.component.hub.series

import com.lanvonex.core.service.response.SeriesResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single

class SeriesZapiDataSource(
    private val zapiInterface: ZapiApi
) {

    fun fetchSeries(
        seriesId: Int,
        cid: String,
        recordingEnabled: Boolean,
        seasonNumber: Int?,
        option: String?,
        excludeChannel: Boolean?
    ): Single<SeriesResponse> {
        // A false recording flag, and an excludeChannel that is null or false, both send null
        // instead of a false value.
        val activeParam = if (recordingEnabled) "True" else null
        val worksWithAllPlanParam = if (excludeChannel == true) "True" else null

        return zapiInterface.getSeries(
            seriesId = seriesId,
            cid = cid,
            activeParam = activeParam,
            seasonNumber = seasonNumber,
            option = option,
            worksWithAllPlanParam = worksWithAllPlanParam
        )
    }
}
