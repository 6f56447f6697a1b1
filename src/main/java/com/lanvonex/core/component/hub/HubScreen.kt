/*
 * Hub screen tracked as Tracking.Screen.HUB, with null and 2 as Hub's third and fourth arguments.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.tracking.Tracking

class HubScreen(
    pageId: String,
    title: String,
) : Hub(pageId, Tracking.Screen.HUB, null, 2, title = title)
