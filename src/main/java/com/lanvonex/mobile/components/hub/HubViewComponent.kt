package com.lanvonex.mobile.components.hub

/** A view of the hub screen that takes its objects from the fragment component (FragmentComponent.injectHubComponent). */
interface HubViewComponent
