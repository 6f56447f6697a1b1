package com.lanvonex.core.component.hub

import com.lanvonex.core.tracking.Tracking

class StartPageHubScreen(pageId: String, title: String) :
    Hub(pageId, Tracking.Screen.StartPage, null, 4, title = title)
