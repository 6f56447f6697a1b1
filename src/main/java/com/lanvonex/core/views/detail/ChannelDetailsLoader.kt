package com.lanvonex.core.views.detail

import com.lanvonex.core.service.response.ChannelDetailsResponseV4
import com.lanvonex.core.service.retrofit.ZapiApi
import dl.w_2
import session2.SessionManager

class ChannelDetailsLoader(
    private val zSessionManager: SessionManager,
    private val zapiInterface: ZapiApi,
) {
    fun loadChannelDetails(cid: String): w_2<ChannelDetailsResponseV4> {
        val powerGuideHash = zSessionManager.sessionInfo?.powerGuideHash ?: ""
        if (powerGuideHash.isNotBlank()) {
            return zapiInterface.getChannelDetailsV4(powerGuideHash, cid)
        } else {
            return w_2.n(Throwable("No session"))
        }
    }
}
