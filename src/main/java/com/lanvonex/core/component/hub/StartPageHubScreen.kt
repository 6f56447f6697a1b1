/*
 * Hub screen tracked as START_PAGE, with null and 4 passed to Hub.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.tracking.Tracking

class StartPageHubScreen(pageId: String, title: String) :
    Hub(pageId, Tracking.Screen.START_PAGE, null, 4, title = title)
