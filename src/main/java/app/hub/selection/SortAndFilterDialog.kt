/*
 * Sort and filter options dialog that supplies its own layout and ignores both filter badge calls.
 */
package app.hub.selection

import mg.telma.tvplay.R
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog

class SortAndFilterDialog : BaseFilterAndSortOptionsDialog() {

    override fun getLayoutResource(): Int = R.layout.dialog_sort_and_filters

    override fun showFilterBadge() = Unit

    override fun setFilterBadgeCount(count: Int) = Unit
}
