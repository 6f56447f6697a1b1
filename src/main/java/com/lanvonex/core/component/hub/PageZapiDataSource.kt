package com.lanvonex.core.component.hub

import com.lanvonex.core.service.response.PageResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.zsessionmanager.model.ZSessionInfo
import io.reactivex.Single
import session2.SessionManager

/**
 * A data source for accessing the Hub page backend (ZAPI)
 */
class PageZapiDataSource(
    private val zapiInterface: ZapiApi,
    private val zSessionManager: SessionManager
) {

    /** Calls ZAPI API to get a page by its pageId */
    fun fetchPage(pageId: String): Single<PageResponse> {
        val zSessionInfo: ZSessionInfo? = zSessionManager.sessionInfo
        return zapiInterface.getPage(zSessionInfo?.powerGuideHash.orEmpty(), pageId)
    }
}
