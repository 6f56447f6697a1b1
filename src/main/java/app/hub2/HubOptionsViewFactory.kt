/*
 * Builds single option rows: a filter row whose switch shows whether it is active, and a sort
 * radio button tagged with its param and given the caller's id. Both are inflated without a
 * parent, so the caller must add them to a container.
 */
package app.hub2

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import com.lanvonex.android.coremodule.util.DensityConverter
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort
import app.base.ResourceIds
import mg.telma.tvplay.R

class HubOptionsViewFactory(
    resources: Resources,
    private val inflater: LayoutInflater,
    pixelConverter: DensityConverter,
) {

    @SuppressLint("InflateParams")
    fun createFilterView(
        filter: HubFilter,
        activeFilter: Boolean,
    ): View {
        // With a null root, the layout params of the XML root are not applied until the view is
        // attached to a parent.
        val element = inflater.inflate(R.layout.option_filter, null)

        element.findViewById<TextView>(ResourceIds.filterLabel).text = filter.label
        element.findViewById<Switch>(ResourceIds.filterSwitch).isChecked = activeFilter
        return element
    }

    @SuppressLint("InflateParams")
    fun createSortView(
        sort: HubSort,
        activeSortParam: String?,
        id: Int,
    ): RadioButton {
        // The option_sort layout must have a RadioButton as its root, or this cast throws.
        val element = inflater.inflate(R.layout.option_sort, null) as RadioButton
        element.text = sort.label
        element.tag = sort.param
        element.id = id
        // A null activeSortParam leaves every sort unchecked; otherwise only the sort whose param
        // equals it is checked.
        element.isChecked = activeSortParam != null && activeSortParam == sort.param
        return element
    }
}
