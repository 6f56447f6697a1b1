/*
 * Bundles the filters and sortings offered for a hub with the current choices, and derives the
 * dialog mode from whether any option exists and whether editing is allowed.
 */
package app.hub2

import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort

data class HubOptions(
    var availableFilters: List<HubFilter> = emptyList(),
    var activeFilters: ActiveFilters = ActiveFilters(),
    var availableSortings: List<HubSort> = emptyList(),
    var activeSort: String? = null,
    val editable: Boolean = false,
    val totalCount: Int = 0,
) {

    val mode: DialogMode
        get() {
            val hasAnyOptions = hasAnyOptions()
            // For example, editable with sortings gives EDIT_AND_SORT, editable with nothing
            // offered gives EDIT, and filters without editing gives SORT.
            return when {
                !hasAnyOptions && !editable -> DialogMode.NONE
                hasAnyOptions && editable -> DialogMode.EDIT_AND_SORT
                editable -> DialogMode.EDIT
                else -> DialogMode.SORT
            }
        }

    private fun hasAnyOptions() = (availableFilters.isNotEmpty() || availableSortings.isNotEmpty())
}
