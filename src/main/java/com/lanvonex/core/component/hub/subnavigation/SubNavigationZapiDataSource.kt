/*
 * Requests a sub-navigation by public id from ZapiApi and maps the response down to its tab list,
 * which the repository then turns into a Maybe.
 */
package com.lanvonex.core.component.hub.subnavigation

import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.model.SubNavigationResponse
import com.lanvonex.core.service.retrofit.ZapiApi
import io.reactivex.Single

public class SubNavigationZapiDataSource(
    private val zapiInterface: ZapiApi
) {
    public fun getSubNavigationTabs(publicId: String): Single<List<HubItemSubNavigationTab>> =
        zapiInterface.getSubNavigation(publicId)
            .map(::extractTabs)

    private fun extractTabs(subPageResponse: SubNavigationResponse): List<HubItemSubNavigationTab> =
        subPageResponse.subNavigationTabs
}
