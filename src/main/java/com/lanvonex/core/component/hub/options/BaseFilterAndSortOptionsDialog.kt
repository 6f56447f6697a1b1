/*
 * Base for an overlay dialog pinned to the right edge, where the user picks a sort and toggles
 * filters. It acts as the view of HubOptionsPresenter: setupDialog attaches it, and the presenter
 * calls the show/hide methods to fill the radio group and filter list. User input goes to the
 * presenter, which answers through highlightSort and highlightFilter to the outside
 * FilterSortListener. All widgets live in a DialogViewHolder built in onCreateDialog, so the view
 * methods do nothing before that. Subclasses supply only the layout.
 */
package com.lanvonex.core.component.hub.options

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import common.BaseDialogFragment

import mg.telma.tvplay.R

import app.base.ResourceIds

import app.hub2.ActiveFilters
import app.hub2.HubOptions
import app.hub2.HubOptionsPresenter
import app.hub2.HubOptionsViewFactory

import com.lanvonex.android.coremodule.util.DensityConverter
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort

abstract class BaseFilterAndSortOptionsDialog : BaseDialogFragment(), HubOptionsPresenter.HubOptionsView {

    /**
     * This receives only what the presenter passes on through highlightSort and highlightFilter,
     * never raw widget events.
     */
    interface FilterSortListener {
        fun onSortSelected(sort: String)
        fun onFilterChanged(param: String, value: String, selected: Boolean)
    }

    /**
     * These three must be assigned from outside before the dialog is created; nothing here sets
     * them, and the key listener and setupDialog both read the presenter.
     */
    lateinit var coreUtils: DensityConverter
    lateinit var hubOptionViewFactory: HubOptionsViewFactory
    lateinit var filterAndSortOptionsDialogPresenter: HubOptionsPresenter

    /**
     * This is null until onCreateDialog runs; every update uses a safe call on it, so presenter
     * calls that arrive earlier are dropped.
     */
    private var viewHolder: DialogViewHolder? = null
    private var listener: FilterSortListener? = null

    // Accumulates across calls so that sort buttons keep getting new ids
    private var sortIdOffset: Int = 0

    /**
     * The layout must contain all six ids that DialogViewHolder binds, or binding throws.
     */
    abstract fun getLayoutResource(): Int

    @SuppressLint("RtlHardcoded")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext(), R.style.OverlayDialog).apply {
        // The content is set first because DialogViewHolder binds against it at the end of this
        // block.
        setContentView(getLayoutResource())
        window?.setLayout(resources.getDimensionPixelSize(R.dimen.filter_and_sort_dialog_width), ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.RIGHT)
        window?.attributes?.windowAnimations = R.style.FilterAndSortDialogAnimation

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The presenter decides key handling; its Boolean tells the dialog whether the key was
        // consumed.
        setOnKeyListener { _, keyCode, event -> filterAndSortOptionsDialogPresenter.onKeyDown(event, keyCode) }

        viewHolder = DialogViewHolder(this)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // DialogFragment calls this after onCreateDialog, so the holder exists before the
        // presenter can call back.
        filterAndSortOptionsDialogPresenter.attachView(this)
    }

    fun setHubOptions(hubOptions: HubOptions) {
        filterAndSortOptionsDialogPresenter.setHubOptions(hubOptions)
    }

    fun setListener(listener: FilterSortListener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun setFilterBadgeCount(count: Int) {
        // For a count of 2, the title becomes the filter_by string followed by " (2)".
        viewHolder?.filterTitle?.text = "${getString(R.string.filter_by)} ($count)"
    }

    override fun showFilters(filters: List<HubFilter>, activeFilters: ActiveFilters) {
        viewHolder?.let { dialog ->
            dialog.clearFiltersButton?.setOnClickListener { filterAndSortOptionsDialogPresenter.onEditClick() }

            // The list is rebuilt on each call, which discards old switches and their listeners.
            dialog.filtersLayout?.removeAllViews()

            // A filter starts checked only when activeFilters lists its value under its param; a
            // null list counts as unchecked.
            filters.forEach { filter ->
                val checked = activeFilters.valuesFor(filter.param)?.contains(filter.value) == true
                val filterLayout =  hubOptionViewFactory.createFilterView(filter, checked)

                val switch = filterLayout.findViewById<Switch>(ResourceIds.filterToggle)
                // The listener is attached after the factory applied the initial state, so
                // building the list reports no changes.
                switch.setOnCheckedChangeListener { _, isChecked ->
                    filterAndSortOptionsDialogPresenter.onFilterChanged(filter.param, filter.value, isChecked)
                }

                dialog.filtersLayout?.addView(filterLayout)
            }
        }
    }

    override fun showSorts(sortings: List<HubSort>, selectedSort: String?) {
        viewHolder?.let { dialog ->
            dialog.sortRadioGroup?.removeAllViews()

            // The offset grows by the index, not by one. With three sorts starting from 0, the ids
            // passed are 0, 1 and 3, and a second call goes on with 3, 4 and 6.
            sortings.forEachIndexed { index, item ->
                sortIdOffset += index

                val radioButton = hubOptionViewFactory.createSortView(item, selectedSort, sortIdOffset)

                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog.sortRadioGroup?.addView(radioButton, lp)
            }

            // Each button's tag must hold its sort key as a String, which is what the presenter
            // receives.
            dialog.sortRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
                val button = group.findViewById<RadioButton>(checkedId)
                val selected = button?.tag as String

                filterAndSortOptionsDialogPresenter.onSortSelected(selected)
            }
        }
    }

    override fun openEditMode() {
        viewHolder?.let {
            it.filtersLayout?.let { filtersLayout ->
                for (i in 0..filtersLayout.childCount) {
                    val child = filtersLayout.getChildAt(i) as? ConstraintLayout
                    child?.let { filter ->
                        val switch = filter.findViewById<Switch>(ResourceIds.filterToggle)
                        switch?.isChecked = false
                    }
                }
            }
        }
    }

    /**
     * The presenter's confirmation is forwarded to the outside listener; the view itself is not
     * changed here.
     */
    override fun highlightSort(sort: String) {
        listener?.onSortSelected(sort)
    }

    override fun highlightFilter(param: String, value: String, selected: Boolean) {
        listener?.onFilterChanged(param, value, selected)
    }

    override fun hideSorts() {
        viewHolder?.sortTitle?.visibility = View.GONE
        viewHolder?.sortRadioGroup?.visibility = View.GONE
    }

    override fun hideFilters() {
        viewHolder?.filterHeader?.visibility = View.GONE
        viewHolder?.filtersLayout?.visibility = View.GONE
    }

    /**
     * Restores the bare title without the count added by setFilterBadgeCount.
     */
    override fun hideResetButton() {
        viewHolder?.filterTitle?.setText(R.string.filter_by)
    }

    /**
     * The clear-filters button is what carries badge visibility.
     */
    override fun hideFilterBadge() {
        viewHolder?.clearFiltersButton?.visibility = View.GONE
    }

    override fun showFilterBadge() {
        viewHolder?.clearFiltersButton?.visibility = View.VISIBLE
    }

    override fun closeScreen() {
        dialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released when the fragment is destroyed, not when closeScreen dismisses
        // the dialog.
        filterAndSortOptionsDialogPresenter.release()
    }

    /**
     * Fields are nullable because the generated binding's unbind sets them back to null.
     */
    class DialogViewHolder(dialog: Dialog) {
        @BindView(R.id.sortTitle)
        var sortTitle: TextView? = null

        @BindView(R.id.sortRadioGroup)
        var sortRadioGroup: RadioGroup? = null

        @BindView(R.id.filterHeader)
        var filterHeader: View? = null

        @BindView(R.id.filterTitle)
        var filterTitle: TextView? = null

        @BindView(R.id.clearFiltersButton)
        var clearFiltersButton: Button? = null

        @BindView(R.id.filtersLayout)
        var filtersLayout: LinearLayout? = null

        init {
            ButterKnife.bind(this, dialog)
        }
    }
}
