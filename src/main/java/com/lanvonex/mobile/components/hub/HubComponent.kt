package com.lanvonex.mobile.components.hub

import app.hub.submenu.HubSubMenuFragment
import dagger.Subcomponent

/**
 * Injects the hub screen, with the objects of [HubModule].
 */
@Subcomponent(modules = [HubModule::class])
interface HubComponent {

    fun inject(hubFragment: HubFragment)

    fun inject(hubSubMenuFragment: HubSubMenuFragment)
}
