/*
 * Decorates a PowerGuideService so that each of its two calls goes through the shared retry
 * helpers. When ZapiErrorHandler handles a failure, the wrapped service is called one more time
 * with the same arguments.
 */
package com.lanvonex.core.service.retrofit

import com.lanvonex.core.epg.PowerGuideService
import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import io.reactivex.Single
import app.network.ZapiErrorMapper

class SessionSafeZapiEpgInterface(
    private val zapiEpgInterface: PowerGuideService,
    private val zapiErrorHandler: ZapiErrorHandler,
    private val zapiExceptionFactory: ZapiErrorMapper
) : PowerGuideService {

    /**
     * The suspend call uses the suspend helper and the Single call uses the Rx helper, and each
     * logs under the tag from ServiceLogTag.
     */
    override suspend fun getPowerGuide(pgHash: String, startInSeconds: Long, endInSeconds: Long): PowerGuideResponse =
        safeCallWithRetrySuspend(
            zapiErrorHandler,
            zapiExceptionFactory,
            ServiceLogTag.getTag()
        ) { zapiEpgInterface.getPowerGuide(pgHash, startInSeconds, endInSeconds) }

    override fun getPowerDetails(pgHash: String, programIds: String): Single<PowerDetailsResponse> =
        safeCallWithRetry(
            zapiErrorHandler,
            zapiExceptionFactory,
            ServiceLogTag.getTag()
        ) { zapiEpgInterface.getPowerDetails(pgHash, programIds) }
}
