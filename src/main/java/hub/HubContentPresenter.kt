/*
 * Keeps the hub's list or grid layout choice in app preferences, applies it when a view attaches,
 * and on each toggle saves the change, updates the view and sends one tracking event.
 */
package hub

import app.base.AppPreferences
import app.mvp.BasePresenter
import app.tracking.TrackingDispatcher
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.tracking.Tracking

class HubContentPresenter(
    private val appPrefs: AppPreferences,
    private val trackingHelper: TrackingDispatcher,
) : BasePresenter<HubContentView>() {

    override fun setView(view: HubContentView) {
        super.setView(view)
        // Any other stored layout leaves the view unchanged.
        when (appPrefs.selectedHubViewType) {
            HubContentLayout.LIST -> view.showList()
            HubContentLayout.GRID -> view.showGrid()
            else -> {}
        }
    }

    fun showGrid() {
        // The early return means a repeated tap neither redraws the view nor sends a duplicate
        // event.
        if (appPrefs.selectedHubViewType == HubContentLayout.GRID) {
            return
        }

        appPrefs.selectedHubViewType = HubContentLayout.GRID
        // With no view attached, the preference is still saved and setView applies it later.
        view?.showGrid()
        view?.setLayout(HubContentLayout.GRID)

        trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.TEASER_COLLECTIONS, Tracking.PlaybackEvents.LIST_TOGGLE, "toggleToCard")
    }

    fun showList() {
        if (appPrefs.selectedHubViewType == HubContentLayout.LIST) {
            return
        }

        appPrefs.selectedHubViewType = HubContentLayout.LIST
        view?.showList()
        view?.setLayout(HubContentLayout.LIST)

        trackingHelper.trackEventWithoutMap(null, null, Tracking.UserEvents.TEASER_COLLECTIONS, Tracking.PlaybackEvents.LIST_TOGGLE, "toggleToList")
    }
}
