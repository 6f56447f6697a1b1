/*
 * Display contract that the presenter drives to switch between the list and grid layouts.
 */
package hub

import com.lanvonex.core.component.hub.hubcontent.HubContentLayout

interface HubContentView {

    fun showList()
    fun showGrid()
    fun setLayout(layout: HubContentLayout)
}
