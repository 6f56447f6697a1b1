/*
 * Fetches one page of a teaser collection from ZapiApi as an RxJava Single, sending the session's
 * powerGuideHash along with the paging and sort arguments.
 */
package com.lanvonex.core.component.hub.teaser.collection

import com.lanvonex.core.service.response.TeaserCollectionResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single
import session2.SessionManager

class TeaserCollectionDataSource(
    private val zapiInterface: ZapiApi,
    private val zSessionManager: SessionManager
) {
    fun fetchTeaserCollection(
        teaserCollectionPublicId: String,
        page: Int,
        pageSize: Int,
        sort: String?,
        params: Map<String, String>?
    ): Single<TeaserCollectionResponse> {
        val sessionInfo = zSessionManager.sessionInfo
        // A missing session or hash sends an empty string, and null params send an empty map.
        return zapiInterface.getTeaserCollection(sessionInfo?.powerGuideHash.orEmpty(), teaserCollectionPublicId, page, pageSize, sort, params ?: emptyMap())
    }
}
