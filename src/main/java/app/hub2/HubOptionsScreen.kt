/*
 * Contract for a screen that shows hub options, counts and a dialog mode. Only the first five
 * methods must be implemented, and the others have empty defaults. ScreenActions groups the user
 * actions the screen reports back.
 */
package app.hub2

import com.lanvonex.core.component.hub.options.DialogMode
import com.lanvonex.core.component.hub.options.SelectionAction

interface HubOptionsScreen {

    fun setOptions(options: HubOptions)

    fun showCounts(selectedCount: Int, totalCount: Int)
    fun showEmptyState()

    fun setMode(DialogMode: DialogMode)

    fun showEditMode()

    // The following callbacks are optional and do nothing by default.
    fun showLoading() {
    }

    fun hideLoading() {
    }

    fun setSelectionProvider(selectedRecordingProvider: SelectedRecordingProvider) {
    }

    fun showResultCount(count: Int) {
    }

    fun showToggleState(toggleState: SelectionAction) {
    }

    fun setTotalCount(value: Int) {
    }

    interface ScreenActions {
        fun onSelectAll()
        fun onDismiss()
        fun onConfirm()
        fun onRetry()
    }
}
