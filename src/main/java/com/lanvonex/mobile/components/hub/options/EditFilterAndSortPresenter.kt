/*
 * Holds the edit mode and dialog state of the hub options bar and turns them into calls on an
 * attached HubView and on a ScreenActions listener. The view calls into it on clicks and lifecycle
 * events. While no view is attached, mode and state still change but view calls are skipped, and
 * refreshOptions later replays the stored dialog state.
 */
package com.lanvonex.mobile.components.hub.options

import com.lanvonex.core.component.hub.options.DialogMode
import app.hub.selection.HubView
import app.hub2.HubOptionsScreen

class EditFilterAndSortPresenter {

    enum class EditMode {
        EDIT,
        CANCEL,
        REMOVE
    }

    private var view: HubView? = null

    var listener: HubOptionsScreen.ScreenActions? = null
    private var mode = EditMode.EDIT
    private var optionsViewState: DialogMode = DialogMode.NONE

    private fun updateViewForState() {
        // NONE, EDIT, SORT and EDIT_AND_SORT map to dismiss, refresh, showContent and
        // clearSelection; any other value leaves the view unchanged.
        when (optionsViewState) {
            DialogMode.NONE -> view?.dismiss()
            DialogMode.EDIT -> view?.refresh()
            DialogMode.SORT -> view?.showContent()
            DialogMode.EDIT_AND_SORT -> view?.clearSelection()
            else -> Unit
        }
    }

    fun attachView(view: HubView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun dispatchModeAction() {
        when (mode) {
            // One click target serves all three modes, so the listener callback it fires depends
            // only on the mode stored at click time.
            EditMode.EDIT -> listener?.onRetry()
            EditMode.CANCEL -> listener?.onSelectAll()
            EditMode.REMOVE -> listener?.onDismiss()
        }
    }

    fun notifyFilterClicked() {
        listener?.onConfirm()
    }

    fun showEditMode() {
        mode = EditMode.EDIT
        view?.showEmptyState()
    }

    fun showCancelMode() {
        mode = EditMode.CANCEL
        view?.showProgress()
    }

    fun setOptionsViewState(optionsViewState: DialogMode) {
        this.optionsViewState = optionsViewState
        updateViewForState()
    }

    fun hideOptions() {
        view?.dismiss()
    }

    fun refreshOptions() {
        updateViewForState()
    }

    /**
     * Ignored in EDIT mode. Otherwise a count above zero switches to REMOVE and passes the count
     * on, so 3 selected gives REMOVE with 3. Zero or less returns to CANCEL.
     */
    fun updateSelectionCount(newSelectionCount: Int) {
        if (mode == EditMode.EDIT) {
            return
        }

        if (newSelectionCount > 0) {
            mode = EditMode.REMOVE
            view?.setColumnCount(newSelectionCount)
        } else {
            mode = EditMode.CANCEL
            view?.showProgress()
        }
    }
}
