/*
 * Adds to HubView2 a callback that opens a hub page with its tracking label.
 */
package app.drilldown

import com.lanvonex.core.component.hub.HubPage
import com.lanvonex.core.component.hub.HubView2
import com.lanvonex.core.tracking.Tracking

interface HubPageListener : HubView2 {

    fun openHubPage(hubPage: HubPage, trackingReferenceLabel: Tracking.TrackingObject)
}
