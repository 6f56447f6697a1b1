/*
 * Builds a right-aligned row holding a small progress indicator and a switch. A user toggle calls
 * showGrid or showList on the presenter. The presenter sets the switch back through showList or
 * showGrid without firing the user listener, and reports the chosen layout through setLayout,
 * which is passed on to the selection listener. setPresenter attaches the view to the presenter;
 * detaching from the window detaches it again and drops the listener.
 */
package com.lanvonex.mobile.components.hub.toggle

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import hub.HubContentPresenter
import hub.HubContentView
import hub.HubLayoutListener

/**
 * The switch above a hub's content that toggles it between the list layout (off) and the grid
 * layout (on), with a small progress indicator beside it while the content loads.
 */
class HubToggleSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), HubContentView {

    /**
     * Null until setPresenter; toggles made before then reach no presenter.
     */
    private var hubToggleSwitchPresenter: HubContentPresenter? = null
    private var toggleSwitchViewSelectionListener: HubLayoutListener? = null

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall).apply {
        visibility = View.GONE
    }

    private val toggleSwitch = SwitchCompat(context)

    /**
     * Only user toggles reach this listener, because setSwitchChecked removes it while the state
     * is changed from code.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            hubToggleSwitchPresenter?.showGrid()
        } else {
            hubToggleSwitchPresenter?.showList()
        }
    }

    /**
     * The progress bar is added first, so it sits to the left of the switch; END gravity pushes
     * both to the end of the row.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(toggleSwitch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        toggleSwitch.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun setPresenter(hubToggleSwitchPresenter: HubContentPresenter) {
        this.hubToggleSwitchPresenter = hubToggleSwitchPresenter
        hubToggleSwitchPresenter.attachView(this)
    }

    fun setToggleSwitchViewSelectionListener(listener: HubLayoutListener) {
        toggleSwitchViewSelectionListener = listener
    }

    /**
     * The switch is disabled while loading, so the layout cannot be toggled mid-load.
     */
    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        toggleSwitch.isEnabled = false
    }

    fun hideLoading() {
        progressBar.visibility = View.GONE
        toggleSwitch.isEnabled = true
    }

    override fun showList() {
        setSwitchChecked(false)
    }

    override fun showGrid() {
        setSwitchChecked(true)
    }

    override fun setLayout(layout: HubContentLayout) {
        // Without a selection listener the reported layout is dropped.
        toggleSwitchViewSelectionListener?.onLayoutChanged(layout)
    }

    private fun setSwitchChecked(checked: Boolean) {
        // the presenter's own state change must not come back to it as a user toggle
        toggleSwitch.setOnCheckedChangeListener(null)
        toggleSwitch.isChecked = checked
        // The listener is put back right away, so the next user toggle reaches the presenter
        // again.
        toggleSwitch.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter stays in the field, but attaching the view to a window again does not
        // reattach it; only another setPresenter call does.
        hubToggleSwitchPresenter?.detachView()
        toggleSwitchViewSelectionListener = null
    }
}
