/*
 * Fills the six view fields of a DialogViewHolder from the dialog's inflated view, and clears them
 * again on unbind. The constructor looks up each id with ButterKnife's required-view helpers,
 * which throw if a view is missing or has the wrong type, so the layout must already be set.
 * unbind() nulls the holder's fields and then the stored holder, so a second call throws.
 */
package com.lanvonex.core.component.hub.options

import butterknife.internal.Utils

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.Unbinder

import mg.telma.tvplay.R

// ButterKnife finds this binding by the holder's class name plus "_ViewBinding"
class `BaseFilterAndSortOptionsDialog$DialogViewHolder_ViewBinding`(
    b: BaseFilterAndSortOptionsDialog.DialogViewHolder,
    view: View
) : Unbinder {
    /**
     * This is the only state; null marks the binding as already released.
     */
    private var b: BaseFilterAndSortOptionsDialog.DialogViewHolder? = b

    init {
            b.sortTitle = Utils.findRequiredViewAsType(
                view,
                R.id.sortTitle,
                "field 'sortTitle'",
                TextView::class.java
            )
            b.sortRadioGroup = Utils.findRequiredViewAsType(
                view,
                R.id.sortRadioGroup,
                "field 'sortRadioGroup'",
                RadioGroup::class.java
            )
            // This is fetched untyped because the holder declares filterHeader as a plain View.
            b.filterHeader = Utils.findRequiredView(view, R.id.filterHeader, "field 'filterHeader'")
            b.filterTitle = Utils.findRequiredViewAsType(
                view,
                R.id.filterTitle,
                "field 'filterTitle'",
                TextView::class.java
            )
            b.clearFiltersButton = Utils.findRequiredViewAsType(
                view,
                R.id.clearFiltersButton,
                "field 'clearFiltersButton'",
                Button::class.java
            )
            b.filtersLayout = Utils.findRequiredViewAsType(
                view,
                R.id.filtersLayout,
                "field 'filtersLayout'",
                LinearLayout::class.java
            )
    }

    override fun unbind() {
        // The check stops unbind from running twice against the same holder.
        val b = this.b ?: throw IllegalStateException("Bindings already cleared.")

        b.sortTitle = null
        b.sortRadioGroup = null
        b.filterHeader = null
        b.filterTitle = null
        b.clearFiltersButton = null
        b.filtersLayout = null

        this.b = null
    }
}
