/*
 * Callback for code that reacts when the hub content layout changes.
 */
package hub

import com.lanvonex.core.component.hub.hubcontent.HubContentLayout

interface HubLayoutListener {

    fun onLayoutChanged(layout: HubContentLayout)
}
