/*
 * Callback for hub clicks, passing the clicked page or content together with the tracking object
 * of the section it came from.
 */
package com.lanvonex.core.component.hub

import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.tracking.Tracking

interface HubClickListener {
    fun onPageClicked(hubPage: HubPage, section: Tracking.TrackingObject)
    fun onContentClicked(hubContent: HubContent, section: Tracking.TrackingObject)
}
