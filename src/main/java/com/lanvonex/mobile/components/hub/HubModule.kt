package com.lanvonex.mobile.components.hub

import app.network.ZapiErrorMapper
import com.lanvonex.core.component.hub.Hub
import com.lanvonex.core.component.hub.HubPageLoader
import com.lanvonex.core.component.hub.HubPageMapper
import com.lanvonex.core.component.hub.NullTabNavigationViewStateFactory
import com.lanvonex.core.component.hub.PageZapiDataSource
import com.lanvonex.core.component.hub.TabNavigationViewStateFactory
import dagger.Module
import dagger.Provides

/**
 * Provides the objects of the hub screen that depend on the shown [hub].
 */
@Module
class HubModule(private val hub: Hub) {

    /** The mobile hub shows no tab navigation rows. */
    @Provides
    fun createTabNavigationViewStateFactory(): TabNavigationViewStateFactory =
        NullTabNavigationViewStateFactory()

    /** Loads the pages of the hub, starting with the hub's own page. */
    @Provides
    fun createPageLoader(
        pageZapiDataSource: PageZapiDataSource,
        hubPageMapper: HubPageMapper,
        zapiErrorMapper: ZapiErrorMapper,
    ): HubPageLoader = HubPageLoader(hub.pageId, pageZapiDataSource, hubPageMapper, zapiErrorMapper)
}
