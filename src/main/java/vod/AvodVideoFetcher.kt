package vod

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.service.retrofit.SessionRetrofitService
import dl.w_2

class AvodVideoFetcher(private val zapiClientV2: SessionRetrofitService) {

    fun fetchAvodVideo(token: String): w_2<AvodVideo> {
        return zapiClientV2.getAvodVideo(token)
    }
}
