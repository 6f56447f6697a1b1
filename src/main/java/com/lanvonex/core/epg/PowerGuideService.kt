package com.lanvonex.core.epg

import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Api for getting power guide information.
 */
interface PowerGuideService {
    /**
     * Api method for getting the power guide information for a time range
     */
    @GET("zapi/v2/cached/program/power_guide/{pgHash}")
    suspend fun getPowerGuide(
        @Path("pgHash") pgHash: String,
        @Query("start") startTimeSec: Long,
        @Query("end") endTimeSec: Long
    ): PowerGuideResponse

    /**
     * API method for getting additional power guide details for the given programs
     */
    @GET("zapi/v2/cached/program/power_details/{pgHash}")
    fun getPowerDetails(
        @Path("pgHash") pgHash: String,
        @Query("program_ids") programIdsString: String
    ): Single<PowerDetailsResponse>
}
