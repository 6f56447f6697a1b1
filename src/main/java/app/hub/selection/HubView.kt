/*
 * View contract for a hub screen's content, progress, empty and selection states.
 */
package app.hub.selection

interface HubView {
    fun showEmptyState()
    fun setColumnCount(count: Int)
    fun showContent()
    fun dismiss()
    fun refresh()
    fun showProgress()
    fun clearSelection()
}
