/*
 * Passes the token straight to getAvodVideo and returns its Single unchanged, with no scheduling
 * or error handling added.
 */
package vod

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.service.retrofit.SessionRetrofitService
import io.reactivex.Single

class AvodVideoFetcher(private val zapiClientV2: SessionRetrofitService) {

    fun fetchAvodVideo(token: String): Single<AvodVideo> {
        return zapiClientV2.getAvodVideo(token)
    }
}
