/*
 * Hub screen tracked as Tracking.Screen.VOD, with null and 3 passed to Hub.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.tracking.Tracking

class VodHubScreen(pageId: String, title: String) :
    Hub(pageId, Tracking.Screen.VOD, null, 3, title = title)
