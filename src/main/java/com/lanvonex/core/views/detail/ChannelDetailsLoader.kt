/*
 * Fetches channel details for a channel id through the API, passing along the power guide hash
 * from the current session.
 */
package com.lanvonex.core.views.detail

import com.lanvonex.core.service.response.ChannelDetailsResponseV4
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single
import session2.SessionManager

class ChannelDetailsLoader(
    private val zSessionManager: SessionManager,
    private val zapiInterface: ZapiApi,
) {
    fun loadChannelDetails(cid: String): Single<ChannelDetailsResponseV4> {
        val powerGuideHash = zSessionManager.sessionInfo?.powerGuideHash ?: ""
        // With no session or a blank hash, the Single fails with "No session" and the API is not
        // called.
        if (powerGuideHash.isNotBlank()) {
            return zapiInterface.getChannelDetailsV4(powerGuideHash, cid)
        } else {
            return Single.error(Throwable("No session"))
        }
    }
}
