/*
 * Drives the hub options view: render pushes sorts, filters and the filter badge from the current
 * HubOptions, and it runs both when a view is attached and when options are set, so either may
 * come first. Filter toggles change the shared ActiveFilters in place and refresh the badge. With
 * no view attached, render and the filter and sort handlers return early.
 */
package app.hub2

import android.view.KeyEvent
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort
import app.mvp.BasePresenter

class HubOptionsPresenter : BasePresenter<HubOptionsPresenter.HubOptionsView>() {

    private var options = HubOptions()

    override fun setView(view: HubOptionsView) {
        super.setView(view)
        render()
    }

    fun setHubOptions(options: HubOptions) {
        this.options = options
        render()
    }

    private fun render() {
        val view = view ?: return

        if (options.availableSortings.isEmpty()) {
            view.hideSorts()
        } else {
            view.showSorts(options.availableSortings, options.activeSort)
        }
        if (options.availableFilters.isEmpty()) {
            view.hideFilters()
        } else {
            view.showFilters(options.availableFilters, options.activeFilters)
            // The badge is only refreshed when filters exist, so with no filters a badge shown
            // earlier is left as it was.
            updateFilterBadge(options.activeFilters.countSelections())
        }
    }

    private fun updateFilterBadge(filterCount: Int) {
        val view = view ?: return

        // At zero selections the reset button is hidden together with the badge, and nothing in
        // this class shows it again.
        if (filterCount > 0) {
            view.showFilterBadge()
            view.setFilterBadgeCount(filterCount)
        } else {
            view.hideFilterBadge()
            view.hideResetButton()
        }
    }

    fun onFilterChanged(
        filterType: String,
        filterValue: String,
        checked: Boolean
    ) {
        val view = view ?: return

        view.highlightFilter(filterType, filterValue, checked)

        // Changes the ActiveFilters held by the current HubOptions, so whoever passed those
        // options in sees the change; the view is highlighted before this and the badge count is
        // taken after it.
        if (checked) {
            options.activeFilters.addFilter(filterType, filterValue)
        } else if (!checked) {
            options.activeFilters.removeFilter(filterType, filterValue)
        }

        updateFilterBadge(options.activeFilters.countSelections())
    }

    fun onSortSelected(sort: String) {
        val view = view ?: return
        view.highlightSort(sort)
    }

    /**
     * Consumes only a DPAD-left press, returning true even when no view is attached; every other
     * key returns false.
     */
    fun onKeyDown(event: KeyEvent, keyCode: Int): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            view?.closeScreen()
            return true
        }
        return false
    }

    fun onEditClick() {
        view?.openEditMode()
    }

    interface HubOptionsView {
        fun showSorts(sorts: List<HubSort>, activeSort: String?)
        fun showFilters(filters: List<HubFilter>, activeFilters: ActiveFilters)
        fun hideFilters()
        fun hideSorts()
        fun closeScreen()
        fun highlightFilter(filterParam: String, filterValue: String, checked: Boolean)
        fun highlightSort(sort: String)
        fun setFilterBadgeCount(filterCount: Int)
        fun showFilterBadge()
        fun hideResetButton()
        fun hideFilterBadge()
        fun openEditMode()
    }
}
