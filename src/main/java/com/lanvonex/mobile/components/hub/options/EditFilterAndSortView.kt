/*
 * A custom ConstraintLayout for the hub's sort-and-filter and edit bar, implementing HubView for
 * its own EditFilterAndSortPresenter. Host code calls the public methods, which only delegate to
 * the presenter. The presenter picks the mode and calls back into the HubView methods, which
 * toggle the two areas, their backgrounds and the cancel button text. The presenter is attached
 * and detached with the window, so calls made while the bar is off a window update presenter state
 * without touching the layout. Showing and hiding the whole bar goes through showView and dismiss,
 * which slide it in or out.
 */
package com.lanvonex.mobile.components.hub.options

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvonex.core.component.hub.options.DialogMode
import app.hub.selection.HubView
import mg.telma.tvplay.R
import app.hub2.HubOptionsScreen

class EditFilterAndSortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), HubView {

    private val optionsPresenter = EditFilterAndSortPresenter()

    private val sort_and_filter_area: View by lazy { findViewById<View>(R.id.sort_and_filter_area) }
    private val edit_area: View by lazy { findViewById<View>(R.id.edit_area) }
    private val cancel_button: TextView by lazy { findViewById<TextView>(R.id.cancel_button) }

    init {
        // Inflation must come before the listener setup, because the lazy lookups are first read
        // there and would otherwise find no child views.
        inflate(context, R.layout.sort_filter_edit_layout, this)
        sort_and_filter_area.setOnClickListener { optionsPresenter.notifyFilterClicked() }
        edit_area.setOnClickListener { optionsPresenter.dispatchModeAction() }
    }

    override fun showEmptyState() {
        // The presenter calls this when entering EDIT mode: the button reads edit again and the
        // activated state is cleared.
        cancel_button.setText(R.string.edit)
        edit_area.isActivated = false
    }

    /**
     * Shows only the edit area, using the full background because it stands alone.
     */
    override fun refresh() {
        sort_and_filter_area.visibility = View.GONE
        edit_area.setBackgroundResource(R.drawable.edit_sort_and_filter_background_full)
        edit_area.visibility = View.VISIBLE
        showView()
    }

    override fun showContent() {
        edit_area.visibility = View.GONE
        sort_and_filter_area.setBackgroundResource(R.drawable.edit_sort_and_filter_background_full)
        sort_and_filter_area.visibility = View.VISIBLE
        showView()
    }

    override fun showProgress() {
        cancel_button.setText(R.string.cancel)
        edit_area.isActivated = false
        edit_area.visibility = View.VISIBLE
    }

    /**
     * The activated state marks remove mode for any drawable with an activated state, and the text
     * embeds the count, for example 3.
     */
    override fun setColumnCount(newSelectionCount: Int) {
        cancel_button.text = resources.getString(R.string.batch_recording_removal_remove_count, newSelectionCount)
        edit_area.isActivated = true
        edit_area.visibility = View.VISIBLE
    }

    override fun dismiss() {
        // The early returns here and in showView stop the slide animation from replaying when the
        // bar is already in the target state.
        if (visibility == View.GONE) return
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        startAnimation(animation)
        visibility = View.GONE
    }

    override fun clearSelection() {
        // Both areas are visible, so each gets its own side background (right for sort and filter,
        // left for edit) instead of the full one.
        sort_and_filter_area.setBackgroundResource(R.drawable.edit_sort_and_filter_background_right)
        edit_area.setBackgroundResource(R.drawable.edit_sort_and_filter_background_left)
        sort_and_filter_area.visibility = View.VISIBLE
        edit_area.visibility = View.VISIBLE
        showView()
    }
    
    fun showEditMode() = optionsPresenter.showEditMode()

    fun showCancelMode() = optionsPresenter.showCancelMode()

    fun hideOptions() = optionsPresenter.hideOptions()

    fun refreshOptions() = optionsPresenter.refreshOptions()

    fun updateSelectionCount(newSelectionCount: Int) = optionsPresenter.updateSelectionCount(newSelectionCount)

    fun setOptionsViewState(optionsViewState: DialogMode) = optionsPresenter.setOptionsViewState(optionsViewState)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching here rather than in init means the presenter only drives the layout while the
        // bar is on a window.
        optionsPresenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        optionsPresenter.detachView()
    }

    /**
     * The listener is stored on the presenter; passing null turns the click callbacks from both
     * areas into no-ops.
     */
    fun setOnEditFilterAndSortListener(listener: HubOptionsScreen.ScreenActions?) {
        optionsPresenter.listener = listener
    }

    private fun showView() {
        if (visibility == View.VISIBLE) return
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        startAnimation(animation)
        visibility = View.VISIBLE
    }
}
