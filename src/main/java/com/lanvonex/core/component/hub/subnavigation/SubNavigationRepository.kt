/*
 * Fetches a sub-navigation's tabs as a Maybe delivered on the main thread; an empty id completes
 * with no value and sends no request.
 */
package com.lanvonex.core.component.hub.subnavigation

import app.rx2.SchedulerProvider
import com.lanvonex.core.model.HubItemSubNavigationTab
import io.reactivex.Maybe

public class SubNavigationRepository(
    private val subPageZapiDataSource: SubNavigationZapiDataSource
) {

    public fun getSubNavigationTabs(subNavigationPublicId: String): Maybe<List<HubItemSubNavigationTab>> {
        if (subNavigationPublicId.isEmpty()) {
            return Maybe.empty()
        }

        return subPageZapiDataSource
            .getSubNavigationTabs(subNavigationPublicId)
            .flatMapMaybe(::wrapTabs)
            .observeOn(SchedulerProvider.mainThread())
    }

    /**
     * Always emits the list, even when it is empty.
     */
    private fun wrapTabs(subNavigationTabs: List<HubItemSubNavigationTab>): Maybe<List<HubItemSubNavigationTab>> {
        return Maybe.just(subNavigationTabs)
    }
}
